package app.databinding

import android.view.View
import android.widget.FrameLayout

/**
 * The manufacturer checkout dialog (res/layout/checkout_order_parcel_container.xml): one frame that
 * holds the address and overview steps. The frame is both the root and the step container.
 */
class CheckoutOrderBinding(@JvmField val rootView: FrameLayout, @JvmField val fragmentContainer: FrameLayout, unused: Int = 0) {
    val root: View get() = rootView
}
