package app.ui.recommendation;

import androidx.lifecycle.ViewModelProvider;

import callbacks.BaseActivity;

import components.ComponentHolder;

import viewmodels.ViewModelFactories;

public abstract class RecommendationHiltActivity extends BaseActivity implements ComponentHolder
{
    public final Object componentLock = new Object();
    /**
     * Built lazily with double-checked locking on componentLock. It is volatile so the unlocked
     * null check sees a complete instance.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public boolean injected = false;

    public RecommendationHiltActivity()
    {
        // Registered in the constructor so injection is in place before the first context
        // callback.
        addOnContextAvailableListener(new RecommendationInjector(this));
    }

    @Override
    public final Object generatedComponent()
    {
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
