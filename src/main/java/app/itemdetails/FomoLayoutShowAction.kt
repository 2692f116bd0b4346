/*
 * Animation callback that, only in fomo mode, reveals the fomo layout and slides it up 26 dp over
 * 300 ms. It attaches a FomoAnimatorListener, which starts the countdown and brings in the timer
 * text.
 */
package app.itemdetails

import android.view.animation.Animation
import androidx.core.view.isVisible
import app.databinding.ItemDetailsBinding
import utils.AppUtils.dpToPx as dp
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class FomoLayoutShowAction(private val activity: ManufacturerItemDetailsActivity, private val binding: ItemDetailsBinding) : (Animation) -> Unit {

    companion object {
        private const val DEFAULT_PADDING = 26
    }

    override fun invoke(animation: Animation) {
        if (activity.viewModel().isFomo) {
            binding.apply {
                // The timer starts hidden and shifted 26 dp left so that FomoAnimatorListener's
                // end step can fade it in and slide it back to zero.
                fomoTimerMnu.alpha = 0f
                fomoTimerMnu.translationX = -DEFAULT_PADDING.dp().toFloat()
                fomoLayoutMnu.apply {
                    isVisible = true
                    activity.binding.fomoLayoutMnu.animate().run { translationYBy(-DEFAULT_PADDING.dp().toFloat()) }.also {
                        it.setListener(FomoAnimatorListener(activity))
                    }.setDuration(300L).start()
                }
            }
        }
    }
}
