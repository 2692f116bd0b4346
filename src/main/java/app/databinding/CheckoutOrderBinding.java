package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The manufacturer checkout dialog's frame (layout checkout_order_parcel_container): the root is
 * itself the fragment_container that the address and overview steps replace each other in.
 */
public final class CheckoutOrderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout fragmentContainer;

    public CheckoutOrderBinding(FrameLayout rootView, FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** The layout's root must be the FrameLayout fragment_container. */
    public static CheckoutOrderBinding bind(View rootView) {
        FrameLayout layout = (FrameLayout) rootView;
        return new CheckoutOrderBinding(layout, layout);
    }
}
