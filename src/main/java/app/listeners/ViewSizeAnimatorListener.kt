/*
 * Applies an animated Int size by mode. Mode 0 sets the peek height of the
 * LocationPickerFragment's bottom sheet. Other modes set the height of the
 * CardBottomSheetFragment's card view.
 */
package app.listeners

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.app.tgtg.R
import app.order.reminder.CardBottomSheetFragment

class ViewSizeAnimatorListener(val group: Any, val mode: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Mode 0 does nothing if bottomSheetBehavior is null. The other modes change the height in
        // place, so requestLayout is needed to apply it.
        when(mode) {
            0 -> {
                (group as LocationPickerFragment).bottomSheetBehavior?.setPeekHeight(animation.animatedValue as Int)
            }
            else -> {
                ((group as CardBottomSheetFragment).findCachedViewById(R.id.cardView) as CardView).layoutParams.height = animation.animatedValue as Int
                ((group as CardBottomSheetFragment).findCachedViewById(R.id.cardView) as CardView).requestLayout()
            }
        }
    }
}
