/*
 * Hilt-style base fragment that provides a wrapped Context, a lazily built component manager and
 * one-time member injection. On attach, ensureContext wraps the host context, and then inject()
 * runs once on the component returned by generatedComponent, guarded by the injected flag.
 * getContext returns the wrapper rather than the raw host context. The layout inflater and the
 * default ViewModel factory are also routed through the component manager, so inflated views and
 * view models get the component-aware context.
 */
package app.discover;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    // When false, getContext() returns null while the fragment has no host context.
    public boolean contextReady;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    // Creates the wrapped local Context once.
    public final void ensureContext() {
        // The wrapper is built once per instance and reused on every later attach, which is why
        // onAttach(Activity) checks that the activity has not changed.
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(base, this);
            // The flag is read from the host context at the moment the wrapper is created and is
            // never updated afterwards.
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach this returns null. After detach it returns the earlier wrapper
        // if contextReady was recorded as true, and null otherwise.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so the second check inside
        // componentLock sees writes from other threads, and only one FragmentComponentManager is
        // created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            DiscoverFragmentInjector component = ((DiscoverFragmentInjector) generatedComponent());
            // The cast requires the concrete subclass to be DiscoverFragment; any other subclass
            // throws ClassCastException on its first attach.
            DiscoverFragment fragment = (DiscoverFragment) this;
            component.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when a wrapper already exists for a different activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();

        // Guard against injecting more than once.
        if (!injected) {
            injected = true;
            DiscoverFragmentInjector component = (DiscoverFragmentInjector) generatedComponent();
            DiscoverFragment fragment = (DiscoverFragment) this;
            component.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a component-aware context wrapper, so views inflated through this
        // fragment see it instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
