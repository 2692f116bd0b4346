/*
 * Base for activities that take their dependencies from a lazily built Hilt activity component.
 * The constructor registers a listener that injects once the context is available.
 * generatedComponent creates the component manager on first use, and view models come from Hilt's
 * activity factory wrapped around the default one.
 */
package app.unlock;

import androidx.lifecycle.ViewModelProvider;

import callbacks.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager
{
    /**
     * volatile makes a manager published by one thread fully visible to threads that read it
     * outside the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set once injection has run, so repeated context callbacks do not inject twice.
     */
    public boolean injected = false;

    public HiltBaseActivity()
    {
        this.addOnContextAvailableListener( new HiltContextListener( this ) );
    }

    // Creates the component manager lazily with double-checked locking
    @Override
    public final Object generatedComponent()
    {
        if ( componentManager == null )
        {
            synchronized ( componentLock )
            {
                if ( componentManager == null )
                {
                    componentManager = new ActivityComponentManager( this );
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();

        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(
                this,
                defaultFactory
        );
        return factory;
    }

}
