package modules

import android.animation.ValueAnimator
import android.view.View

/**
 * Applies an animated Int to a view on every frame: mode 0 sets its height, any other mode its
 * width.
 */
class HeightUpdateListener(private val view: View, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        view.layoutParams = view.layoutParams.apply { if (mode == 0) height = value else width = value }
    }
}
