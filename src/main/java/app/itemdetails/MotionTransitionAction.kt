/*
 * Called when a MotionLayout transition starts. On leaving the details start state, it flattens
 * the header elevation to 0. If the view model is both collapsed and ready, it also animates the
 * banner height with false, the counterpart of the end-state action.
 */
package app.itemdetails

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class MotionTransitionAction(private val activity: ManufacturerItemDetailsActivity) : (MotionLayout, Int, Int) -> Unit {

    override fun invoke(layout: MotionLayout, startId: Int, endId: Int) {
        if (startId == R.layout.manufacturer_item_details) {
            if (activity.viewModel().isCollapsed && activity.viewModel().isReady) ManufacturerItemDetailsActivity.animateBannerHeight(activity, false)
            activity.binding.headerMnu.elevation = 0F
        }
    }
}
