/*
 * Hilt wiring for PaymentSheetFragment, built like HiltFragmentBase: the component manager is
 * created once under a lock, getContext and the layout inflater hand out Hilt context wrappers,
 * and the first onAttach of either overload casts the component to SheetInjector and injects.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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

public abstract class HiltSheetFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager {

    /**
     * Created once, after the host context exists; getContext returns this same wrapper
     * afterwards.
     */
    public ContextWrapper contextWrapper;

    public boolean contextReady;

    /**
     * volatile pairs with the double-checked null test in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting; the Activity overload can run inside super.onAttach(Context), so this
     * keeps one attach from injecting twice.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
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
    public final Context getContext() {
        // Before attach, unless the getContext fix is disabled, null is returned rather than a
        // wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Both values come from the same host context and are set together, so contextReady is
            // never true while contextWrapper is null.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SheetInjector injector = (SheetInjector) generatedComponent();
            // Only PaymentSheetFragment passes this cast; any other subclass throws
            // ClassCastException before injection.
            PaymentSheetFragment paymentSheetFragment = (PaymentSheetFragment) this;
            injector.injectSheet();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check fails when the existing wrapper belongs to another activity, as happens when
        // one instance is attached to a new host.
        Preconditions.checkState(contextWrapper == null ||
                FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SheetInjector injector = (SheetInjector) generatedComponent();
            PaymentSheetFragment paymentSheetFragment = (PaymentSheetFragment) this;
            injector.injectSheet();
        }
    }
}
