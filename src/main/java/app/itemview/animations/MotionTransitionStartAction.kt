/*
 * At the start of a MotionLayout transition toward item_view_end, asks the activity to expand when
 * expanding is enabled. Otherwise it raises the root layout's elevation to 10.
 */
package app.itemview.animations

import androidx.constraintlayout.motion.widget.MotionLayout
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity

class MotionTransitionStartAction(private val activity: ItemViewActivity) : (MotionLayout, Int) -> Unit {
    override fun invoke(p1: MotionLayout, p2: Int) {
        if (p2 == R.id.item_view_end) {
            if (activity.viewModel.expandEnabled) {
                activity.expand(true)
            } else {
                activity.binding.rootLayout.elevation = 10.0F
            }
        }
    }

}
