/*
 * Runs once after the next layout pass and checks whether the first and last icons in the
 * empty-state container are visible at all. If either is not, the row is rebuilt from iconResIds
 * with every icon given an equal weight, so the icons share the available space.
 */
package app.callbacks2

import app.callbacks2.EmbeddedCheckoutFragment as CheckoutFragment
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.ui.PaymentOptionIconView

class IconRowLayoutListener(val view: View, val fragment: CheckoutFragment, val iconResIds: HashSet<Int>): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener is removed first so the check runs once. Otherwise, the rebuild below would
        // cause another layout and call this again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val displaymetrics = DisplayMetrics()
        val s = fragment.requireActivity().windowManager.getDefaultDisplay()
        s.getMetrics(displaymetrics)

        val leftVis = Rect()
        val rightVis = Rect()

        val binding = fragment.binding!!

        // The container must already hold at least one child. With a single child, both checks
        // test the same view.
        val leftMostChild = binding.emptyStateContainer.getChildAt(0)
        val rightMostChild = binding.emptyStateContainer.getChildAt(binding.emptyStateContainer.childCount - 1)

        // getLocalVisibleRect returns false when no part of the view is visible within its
        // parents, and a failure at either end triggers the rebuild.
        if (!leftMostChild.getLocalVisibleRect(leftVis) || !rightMostChild.getLocalVisibleRect(rightVis)) {
            // The first or last icon is clipped: re-add all icons with equal weights
            binding.emptyStateContainer.removeAllViews()
            // iconResIds is a HashSet, so icons appear in the set's iteration order and no
            // resource id can appear twice.
            for (iconResId in iconResIds) {
                val iconView = PaymentOptionIconView(fragment.requireActivity(), iconResId)
                // Weight 1.0 on every icon lets the LinearLayout split the spare space evenly
                // among them.
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
                iconView.layoutParams = params
                binding.emptyStateContainer.addView(iconView)
            }
        }
    }
}
