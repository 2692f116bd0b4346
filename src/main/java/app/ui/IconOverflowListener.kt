/*
 * Runs once, after the first layout, to check whether the payment icons in the checkout overview
 * fit. If the first or the last icon is clipped out of view, the row is cleared and rebuilt with
 * one weighted icon per resource id, so the icons share the row's width. HashSet iteration decides
 * the order of the rebuilt icons.
 */
package app.ui

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

class IconOverflowListener(private val view: View, private val fragment: CheckoutOverviewFragment, private val iconResIds: HashSet<Int>) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters at once, so the rebuild below, which triggers another layout, does not run
        // this check again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val displayMetrics = DisplayMetrics()
        fragment.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val firstIconRect = Rect()
        val lastIconRect = Rect()
        val parentIconContainer = fragment.binding.llPaymentMethods
        // The row must already hold at least one child for these lookups.
        val firstIconView = parentIconContainer.getChildAt(0)
        val parentIconContainerL = fragment.binding.llPaymentMethods
        val lastIconView = parentIconContainerL.getChildAt(parentIconContainerL.childCount - 1)

        // Use the parent view to determine if the 2 icon views are visible
        if (!firstIconView.getLocalVisibleRect(firstIconRect) || !lastIconView.getLocalVisibleRect(lastIconRect)) {
            fragment.binding.llPaymentMethods.removeAllViews()
            for (iconResId in iconResIds) {
                val paymentIcon = PaymentOptionIconView(fragment.requireActivity(), iconResId)
                // Width WRAP_CONTENT with weight 1f splits the row's spare width evenly across the
                // icons.
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                paymentIcon.layoutParams = params
                fragment.binding.llPaymentMethods.addView(paymentIcon)
            }
        }
    }
}
