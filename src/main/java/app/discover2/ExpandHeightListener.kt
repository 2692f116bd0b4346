/*
 * Sets an ExpandableCardView's expandable layout height from each Int animator frame, and requests
 * layout so the new height applies.
 */
package app.discover2

import android.animation.ValueAnimator

class ExpandHeightListener(val owner: ExpandableCardView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (owner.binding.expandableLayout.layoutParams).height =
            animation.animatedValue as Int
        owner.binding.expandableLayout.requestLayout()
    }
}
