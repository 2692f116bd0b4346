package app.itemview.animations

import android.animation.Animator
import android.view.animation.TranslateAnimation
import com.app.tgtg.activities.itemview.ItemViewActivity
import utils.AnimationEndListenerAdapter

/**
 * Runs when the FOMO strip has slid away at the end of the sales window. Kind 0: slides the info
 * panel down by 1.5 times its height over 1 s, then ItemViewFadeOutAction brings it back in its
 * window-closed state.
 */
class FomoEndAction(private val activity: ItemViewActivity, private val kind: Int) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        if (kind != 0) return
        val panel = activity.binding.infoContainer
        val slide = TranslateAnimation(0f, 0f, 0f, (panel.height * 1.5).toFloat())
        slide.duration = 1000L
        slide.fillAfter = true
        slide.setAnimationListener(AnimationEndListenerAdapter(null, ItemViewFadeOutAction(activity)))
        panel.startAnimation(slide)
    }
}
