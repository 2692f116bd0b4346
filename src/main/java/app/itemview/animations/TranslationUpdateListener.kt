package app.itemview.animations

import android.animation.ValueAnimator
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * Moves the title view vertically with the animator's current value.
 */
class TranslationUpdateListener(private val activity:ItemViewActivity, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener
{
    // Reads the animator passed to the constructor, not the callback argument; the cast fails
    // unless it animates Float values.
    override fun onAnimationUpdate(animator: ValueAnimator)
    {
        activity.binding.titleView.translationY = this.animator.animatedValue as Float
    }
}
