/*
 * Copies each Int frame of the animator into the owner AlmostSoldOutView's progress bar.
 */
package app.discover2

import android.animation.ValueAnimator

class ProgressUpdateListener(val owner: AlmostSoldOutView): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        owner.binding.progressBar.progress = animation.animatedValue as Int
    }
}
