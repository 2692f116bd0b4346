/*
 * Base activity that builds a Hilt ActivityComponentManager on demand and registers
 * OnboardingInjector, which uses that component on the first context-available callback.
 * generatedComponent uses double-checked locking on a volatile field, so only one manager is
 * created even if several threads ask at once. The default view-model factory is wrapped by Hilt's
 * activity factory.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import callbacks.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class OnboardingHiltActivity extends BaseActivity implements GeneratedComponentManager<Object>
{
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    /**
     * Set by OnboardingInjector so that its work runs only on the first context-available
     * callback.
     */
    public boolean injected = false;

    public OnboardingHiltActivity()
    {
        addOnContextAvailableListener(new OnboardingInjector(this));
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
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
