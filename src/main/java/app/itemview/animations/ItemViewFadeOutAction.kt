/*
 * Switches the item screen to its window-closed state when invoked with an animation, which it
 * does not use. The activity prepares and the view model records the closed window. Then the info
 * panel slides into place from below, the logo dims and the titles fade. Finally the reserve
 * button shows the window-closed label.
 */
package app.itemview.animations

import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import utils.AnimatorEndListenerAdapter

class ItemViewFadeOutAction(private val activity: ItemViewActivity)
    : (Animation) -> Unit {
    override fun invoke(p1: Animation) {
        activity.apply {
            prepareWindowClosed()
            viewModel.setWindowClosed()
            binding.apply {
                // The panel starts 1.5 times its height below its place; for example, a 200 px
                // panel starts 300 px down and rises to rest.
                val toHide = (infoContainer.height * 1.5).toFloat()

                val animation = TranslateAnimation(
                    0.0F, 0.0F, toHide, 0.0F
                )
                animation.duration = 1000
                // fillAfter keeps the panel at the animation's final position once it ends.
                animation.fillAfter = true
                infoContainer.startAnimation(animation)
                shopLogo.animate().alpha(0.4f).setDuration(1000).start()

                titleView.animate().alpha(0.0f).setDuration(1000).start()
                // Only this 500 ms fade carries the end listener, so WindowClosedEndAction runs
                // about halfway through the 1000 ms fades.
                soldOutTitle.animate().alpha(0.0f).setDuration(500).setListener(
                    AnimatorEndListenerAdapter().apply {
                        onEnd = WindowClosedEndAction(activity, 0)
                    }
                )
                    .start()
                titleView.animate().alpha(0.0f).setDuration(1000).start()
                reserveButton.setText(getText(R.string.store_item_label_window_closed))
            }
        }
    }
}
