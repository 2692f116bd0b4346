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
            // RatingBottomSheet animates its own height with a private lambda over its private
            // binding and sheet behaviour; nothing hands this listener a RatingBottomSheet.
            else -> throw UnsupportedOperationException("RatingBottomSheet keeps its own height animation")
        }
    }
}
