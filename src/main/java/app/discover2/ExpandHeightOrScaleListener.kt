/*
 * Applies each animator frame either to an ExpandableCardView's expandable layout height or to a
 * view's scale.
 */
package app.discover2

import android.animation.ValueAnimator
import android.view.View

class ExpandHeightOrScaleListener(val view: View, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Mode 0 needs an ExpandableCardView and Int values, and any other mode needs Float values
        // and scales both axes equally.
        when (mode) {
            0 -> {
                ((view as ExpandableCardView).binding.expandableLayout.layoutParams).height =
                    animation.animatedValue as Int
                view.binding.expandableLayout.requestLayout()
            }
            else -> {
                view.scaleX = animation.animatedValue as Float
                view.scaleY = animation.animatedValue as Float
            }
        }
    }
}
