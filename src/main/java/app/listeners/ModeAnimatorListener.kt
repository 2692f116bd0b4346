/*
 * Routes the current value of an animator by mode. Mode 0 sets a LocationPickerOverlay's progress,
 * marks it animated and redraws it. Any other mode moves the animated view of a
 * ManufacturerItemDetailsActivity up or down.
 */
package app.listeners

import android.animation.ValueAnimator
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

class ModeAnimatorListener(private val target: Any, private val animator: ValueAnimator, private val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The target must be the type that matches the mode, or the cast throws, and the animator
        // must produce Float values.
        when(mode) {
            0 -> {
                (target as LocationPickerOverlay).apply {
                    animationProgress = animator.animatedValue as Float
                    isAnimated = true
                    invalidate()
                }
            }
            else -> {
                (target as ManufacturerItemDetailsActivity).binding.animatedView.translationY = animator.animatedValue as Float
            }
        }
    }
}
