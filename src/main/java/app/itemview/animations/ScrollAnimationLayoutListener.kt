/*
 * Runs once after the item screen's next layout pass. It sizes the scroll view's bottom offset for
 * the info panel, and for the countdown panel too when showFomo holds. After 500 ms, it slides the
 * info panel up into place. The slide's two callbacks reveal the bottom navigation and, with
 * showFomo, raise the countdown panel by 26 dp. That rise starts a FomoCountdownTimer toward the
 * item's purchaseEnd and ends by fading the timer text in.
 */
package app.itemview.animations

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.view.doOnDetach
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import app.databinding.ItemDetailBinding
import extensions.setBottomOffset
import utils.AnimationEndListenerAdapter
import utils.PickupUtils
import utils.AppUtils.dpToPx as dp

class ScrollAnimationLayoutListener(
    private val view: View,
    private val binding: ItemDetailBinding,
    private val activity: ItemViewActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Global layout fires on every later layout pass, so removing the listener first keeps
        // this work to a single run.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Both branches add up to the panel's height, plus 26 dp with showFomo; for example, a 200
        // px panel gives 200 without the countdown and 200 px + 26 dp with it.
        binding.itemViewScrollView.setBottomOffset(
            if (activity.viewModel.showFomo) {
                0
            } else {
                binding.infoContainer.height
            } + if (activity.viewModel.showFomo) binding.infoContainer.height + 26.dp() else 0
        )

        // The slide starts 1.5 panel heights below the laid-out place and ends at rest.
        val animation = TranslateAnimation(
            0.0F,
            0.0F,
            (binding.infoContainer.height * 1.5).toFloat(),
            0.0F,
        )

        animation.duration = 500L
        animation.setAnimationListener(
            AnimationEndListenerAdapter(
                {
                    // Without the countdown, the shadow appears here; with it, the shadow waits
                    // until the countdown panel's rise ends.
                    if (!activity.viewModel.showFomo) {
                        binding.bottomNavShadow.visibility = View.VISIBLE
                    }
                    binding.bottomNavLayout.visibility = View.VISIBLE
                },
                {
                    if (activity.viewModel.showFomo) {
                        // The timer text starts transparent and 26 dp to the left, so the later
                        // fade can bring it back to its laid-out place.
                        binding.fomoTimer.alpha = 0.0F
                        binding.fomoTimer.translationX = -26.dp()
                            .toFloat()
                        binding.fomoLayout.visibility = View.VISIBLE

                        //animate fomo in and start countdown timer
                        activity.binding.fomoLayout.animate()
                            .translationYBy(
                                -26.dp().toFloat()
                            ).setListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                    // The view model's item must be loaded by now; the !! throws
                                    // otherwise.
                                    val item: Item =
                                        activity.viewModel.item.value!!
                                    // The timer's length is the time from now until the item's
                                    // purchaseEnd.
                                    val remainingMillis = PickupUtils.millisUntil(
                                        item.purchaseEnd
                                    )
                                    val timer = FomoCountdownTimer(
                                        remainingMillis,
                                        activity
                                    )
                                    timer.start()
                                    // The countdown stops when the screen's views leave the window.
                                    activity.binding.fomoLayout.doOnDetach { timer.cancel() }
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    activity.binding.bottomNavShadow.visibility =
                                        View.VISIBLE
                                    // Undoes the earlier offset: alpha goes from 0 to 1 and the
                                    // text moves 26 dp back right over 500 ms, slowing toward the
                                    // end.
                                    activity.binding.fomoTimer.animate()
                                        .alpha(1.0F)
                                        .translationXBy(
                                            26.dp()
                                                .toFloat()
                                        )
                                        .setInterpolator(
                                            DecelerateInterpolator()
                                        )
                                        .setDuration(500L)
                                        .start()
                                }

                                override fun onAnimationCancel(p0: Animator) {
                                    //nothing to do
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                    //nothing to do
                                }
                            }).setDuration(300L).start()


                    }
                }
            )
        )
        // The info panel's slide starts on the main thread 500 ms after this layout pass.
        Handler(
            Looper.getMainLooper()
        )
            .postDelayed({
                binding.infoContainer.startAnimation(animation)
            }, 500)
    }
}
