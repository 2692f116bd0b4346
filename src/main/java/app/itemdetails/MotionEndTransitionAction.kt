/*
 * Called when the MotionLayout reaches a state. On reaching the end view, it animates the banner
 * height with true if the view model is collapsed. Otherwise it raises the header elevation to 10.
 */
package app.itemdetails

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class MotionEndTransitionAction(private val activity: ManufacturerItemDetailsActivity) : (MotionLayout, Int) -> Unit {

    override fun invoke(layout: MotionLayout, currentId: Int) {
        if (currentId == R.layout.manufacturer_item_details_end_view) {
            if (activity.viewModel().isCollapsed) ManufacturerItemDetailsActivity.animateBannerHeight(activity, true) else activity.binding.headerMnu.elevation = 10.0F
        }
    }
}
