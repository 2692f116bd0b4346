package itemview

import android.animation.ValueAnimator
import com.app.tgtg.activities.itemview.ItemViewActivity

/** Applies the animated height to the item screen's bottom status bar on every frame. */
class HeightUpdateListener(private val activity: ItemViewActivity, private val animator: ValueAnimator) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val status = activity.binding.bottomStatus
        status.layoutParams = status.layoutParams.apply { height = (animator.animatedValue as Float).toInt() }
    }
}
