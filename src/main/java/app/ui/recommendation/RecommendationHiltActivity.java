/*
 * Base activity that builds a Hilt ActivityComponentManager on demand and registers
 * RecommendationInjector for the first context-available callback. generatedComponent uses
 * double-checked locking on the volatile manager field, so concurrent callers share one manager.
 * The default view-model factory is wrapped by Hilt's activity factory.
 */
package app.ui.recommendation;

import androidx.lifecycle.ViewModelProvider;

import callbacks.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class RecommendationHiltActivity extends BaseActivity implements GeneratedComponentManager
{
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public boolean injected = false;

    public RecommendationHiltActivity()
    {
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
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
