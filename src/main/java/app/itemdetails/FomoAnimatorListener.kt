/*
 * Listens to the fomo layout's slide-up animation. At the start it launches a FomoCountdownTimer
 * for the time left until the item's purchase end. At the end it shows the navigation shadow and
 * slides the timer text into place. Cancel and repeat events are ignored.
 */
package app.itemdetails

import android.animation.Animator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnDetach
import androidx.core.view.isVisible
import utils.AppUtils.dpToPx as dp
import utils.remainingMillis as timeUntil
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class FomoAnimatorListener(private val activity: ManufacturerItemDetailsActivity) : Animator.AnimatorListener {

    companion object {
        private const val DEFAULT_PADDING = 26
    }

    override fun onAnimationStart(animation: Animator) {
        // Needs the view model's item to be loaded, because the !! throws if its value is null.
        val timeUntil = activity.viewModel().item.value!!.purchaseEnd.timeUntil()
        val timer = FomoCountdownTimer(timeUntil, activity)
        timer.start()
        // The countdown stops when the screen's views leave the window.
        activity.binding.fomoLayoutMnu.doOnDetach { timer.cancel() }
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.binding.apply {
            bottomNavShadowMnu.isVisible = true
            // FomoLayoutShowAction left the timer at -26 dp, so moving it by +26 dp over 500 ms
            // brings it back to zero while it fades in.
            fomoTimerMnu.animate().alpha(1f).translationXBy(DEFAULT_PADDING.dp().toFloat()).setInterpolator(DecelerateInterpolator()).setDuration(500L).start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
