/*
 * Copies each Float value of the animator into the overlay's progress and invalidates the overlay,
 * so every frame of the animation is redrawn.
 */
package app.listeners

import android.animation.ValueAnimator
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class OverlayRedrawListener(private val overlay: LocationPickerOverlay, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        overlay.apply {
            animationProgress = animator.animatedValue as Float
            invalidate()
        }
    }
}
