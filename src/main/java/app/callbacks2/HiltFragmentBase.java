/*
 * Base bottom sheet carrying Hilt's generated wiring. The fragment component is built on first
 * use, the host context is wrapped so getContext and inflated views resolve Hilt bindings, and
 * Hilt's view-model factory wraps the default one. On attach the wrapper is created and the
 * component, cast to FragmentInjector, injects the fragment.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt wiring for EmbeddedCheckoutFragment. Injection runs once per instance, on whichever onAttach
 * overload comes first.
 */
public abstract class HiltFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Null until the first attach, or until getContext runs with a host; then reused, including by
     * the Activity onAttach check.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * True when Hilt's getContext fix is disabled; getContext then keeps returning the wrapper
     * even after the host context is gone.
     */
    public boolean contextReady;

    /**
     * volatile so the unlocked first null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager; later calls skip the
        // lock.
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
    public final Context getContext() {
        // With no host yet there is nothing to wrap, so null is returned instead of a wrapper
        // around null.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a Hilt wrapper so views inflated for this fragment can reach
        // its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Any subclass other than EmbeddedCheckoutFragment fails here with a ClassCastException.
            EmbeddedCheckoutFragment checkoutFragment = (EmbeddedCheckoutFragment) this;
            injector.injectFragment();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z_ = true;
        // Passes when no wrapper exists yet or its activity matches this one; a different activity
        // means a retained instance, and checkState throws.
        if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
            z_ = false;
        }
        Preconditions.checkState(z_, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            EmbeddedCheckoutFragment checkoutFragment = (EmbeddedCheckoutFragment) this;
            injector.injectFragment();
        }
    }
}
