package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import callbacks.BaseActivity;

import components.ComponentHolder;

import viewmodels.ViewModelFactories;

public abstract class OnboardingHiltActivity extends BaseActivity implements ComponentHolder
{
    public final Object componentLock = new Object();
    /**
     * Built lazily by generatedComponent. It is volatile so the unlocked null check sees a fully
     * built instance.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected = false;

    public OnboardingHiltActivity()
    {
        // Registered in the constructor so the listener exists before the first context callback
        // fires.
        addOnContextAvailableListener(new OnboardingInjector(this));
    }

    @Override
    public final Object generatedComponent()
    {
        // Double-checked locking on componentLock. Concurrent first calls still create only one
        // manager.
        if (this.componentManager == null)
        {
            synchronized (this.componentLock)
            {
                if (this.componentManager == null)
                {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }

        return this.componentManager.j();
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
