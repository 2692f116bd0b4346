/*
 * Watches the checkout fragment's bottom sheet and, whenever it reports state 1, requests state 3.
 * The safe call does nothing when the fragment has no behavior, and slide progress is ignored.
 */
package app.callbacks2

import app.callbacks2.EmbeddedCheckoutFragment as CheckoutFragment
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetExpandCallback(val fragment: CheckoutFragment): BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == 1) {
            fragment.bottomSheetBehavior?.setState(3)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
