/*
 * Fragment base that injects itself from a Hilt fragment component and hands out wrapped contexts.
 * Both onAttach overloads build the context wrapper and inject on the first attach only, guarded
 * by the injected flag. Injection casts the component to ItemChangedCallback and this fragment to
 * PushSettings, so a subclass that is not a PushSettings fails there with ClassCastException.
 * getContext and the layout inflater both return Hilt context wrappers around the framework
 * context, and the view-model factory goes through Hilt's fragment factory.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltComponentFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Wrapper around the context seen at first attach; ensureContextWrapper creates it once, and
     * getContext returns it afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * Taken from Hilt's FragmentGetContextFix flag; when true, getContext keeps returning the
     * wrapper even after the framework context becomes null.
     */
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no framework context and the flag is off; in
        // every other case the cached wrapper is returned.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked locking as the activity: the volatile read and the second check
        // under the lock give at most one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag makes injection happen on the first attach only, whichever onAttach overload
        // runs first.
        if (!this.injected) {
            this.injected = true;
            ((ItemChangedCallback) generatedComponent()).injectFragment((PushSettings) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt context wrapper, so views inflated by this fragment
        // receive the wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            // Runs only while no wrapper exists, so later attaches keep the first wrapper; the
            // activity check in onAttach(Activity) relies on this.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.hasBaseContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when a wrapper from an earlier attach belongs to a different activity, since
        // ensureContextWrapper would otherwise keep serving the old one.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ItemChangedCallback) generatedComponent()).injectFragment((PushSettings) this);
        }
    }
}
