/*
 * Sets the overlay's progress from each Float value of the animator, marks the overlay as animated
 * on every frame, and invalidates it so it redraws.
 */
package app.listeners

import android.animation.ValueAnimator
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class OverlayShowListener(private val overlay: LocationPickerOverlay, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        overlay.apply {
            animationProgress = animator.animatedValue as Float
            isAnimated=true
            invalidate()
        }
    }
}
