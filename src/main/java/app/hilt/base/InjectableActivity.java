/*
 * Base activity that creates its Hilt component on demand and registers a listener that injects it
 * once a context exists. generatedComponent lazily builds a single ActivityComponentManager with
 * double-checked locking, and ActivityInjector reaches the component through that method. The
 * default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.hilt.base;

import androidx.lifecycle.ViewModelProvider;

import callbacks.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager {
  /**
   * The field is volatile so that the unlocked null check sees a fully built manager created on
   * another thread.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  public InjectableActivity() {
      // Registered in the constructor, before any context exists, so the listener fires on the
      // first context-available dispatch.
      this.addOnContextAvailableListener(new ActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
