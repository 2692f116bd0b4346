package app.discover2

import android.animation.ValueAnimator
import android.view.View
import app.ui.RatingBottomSheet

class BottomSheetAnimationListener (val target: Any, val mode: Int): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Mode 0 needs a View and Float values; any other mode needs a RatingBottomSheet and Ints.
        when (mode) {
            0 -> {
                (target as View).scaleX = animation.animatedValue as Float
                target.scaleY = animation.animatedValue as Float
            }
            else -> {
                (target as RatingBottomSheet).
                    binding.rootBottomSheet.layoutParams.height = animation.animatedValue as Int
                // The new height takes effect only after this.
                target.binding.rootBottomSheet.requestLayout()

                target.bottomSheetBehavior.G(animation.animatedValue as Int)
            }
        }
    }
}
