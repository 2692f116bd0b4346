/*
 * At the end of a MotionLayout transition that settles on item_view_view, collapses the view if
 * expanding is enabled and it is expanded. Either way, it then drops the root layout's elevation
 * to zero.
 */
package app.itemview.animations

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

class MotionTransitionEndAction(private val activity: ItemViewActivity) : (MotionLayout, Int, Int) -> Unit {
    override fun invoke(p1: MotionLayout, p2: Int, p3: Int) {
        if (p2 == R.id.item_view_view) {
            if (activity.viewModel.expandEnabled) {
                if (activity.viewModel.expanded) {
                    activity.expand(false)
                }
            }
            activity.binding.rootLayout.elevation = 0.0F
        }
    }

}
