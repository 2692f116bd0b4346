/*
 * Runs as an Animation callback that puts the screen into its closed-window state. It refreshes
 * the pay button, slides the bottom navigation up, dims one layer and fades out two others, and
 * relabels the status as window closed. When the 500 ms overlay fade ends, a SwitchConsumer built
 * with the activity and 1 receives the end event.
 */
package app.itemdetails

import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import app.listeners.SwitchConsumer
import utils.AnimatorEndListenerAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class ClosedWindowAnimationAction(private val activity: ManufacturerItemDetailsActivity) : (Animation) -> Unit {

    override fun invoke(animation: Animation) {
        activity.updatePayButton()

        // Fade and translate elements
        activity.binding.apply {
            // This is the start offset below the final position, so a 200 px container starts 300
            // px down and slides to its laid-out place.
            val height = bottomNavContainerMnu.height.times(1.5).toFloat()
            val y = TranslateAnimation(0f, 0f, height, 0f).apply {
                duration = 1000L
                fillAfter = true
            }
            bottomNavContainerMnu.startAnimation(y)
            dimmedLayoutMnu.animate().alpha(0.4f).setDuration(1000L).start()
            fadedLayoutMnu.animate().alpha(0f).setDuration(1000L).start()
            overlayLayoutMnu.animate().alpha(0f).setDuration(500L).setListener(AnimatorEndListenerAdapter().apply { onEnd = SwitchConsumer(activity, 1)::accept }).start()
            fadedLayoutMnu.animate().alpha(0f).setDuration(1000L).start()
        }

        // Update text
        activity.binding.statusLabelMnu.text = activity.getText(R.string.store_item_label_window_closed)
    }
}
