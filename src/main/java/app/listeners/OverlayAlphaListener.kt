/*
 * Copies each Float value of the animator into the overlay's animation progress and invalidates
 * the overlay, so it redraws with that progress; isAnimated is left as it is.
 */
package app.listeners

import android.animation.ValueAnimator
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class OverlayAlphaListener(private val overlay: LocationPickerOverlay, private val animator: ValueAnimator) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        overlay.apply {
            animationProgress = animator.animatedValue as Float
            invalidate()
        }
    }
}
