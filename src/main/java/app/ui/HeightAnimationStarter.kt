/*
 * One-shot global-layout listener. After the next layout pass it animates the feedback sheet's
 * height upward from its current value, then leaves the follow-up to HeightAnimationEndAction once
 * the animation ends.
 */
package app.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.databinding.FeedbackSheetBinding
import utils.AnimatorEndListenerAdapter
import app.util.maxHeight

class HeightAnimationStarter(
    val rootView: View,
    val fragment: FeedbackBottomSheet,
    val ratingViews: List<View>,
    val binding: FeedbackSheetBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first because global layout fires on every pass; without this, each later layout
        // would start another animation.
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Grow the sheet by the rating views' height, then show the response container
        val targetHeight = fragment.sheetHeight + maxHeight(ratingViews)
        val showContentAction = ShowContentAction(binding)
        val animator = ValueAnimator.ofInt(fragment.sheetHeight, targetHeight)
        // Each frame writes the animated Int back into fragment.sheetHeight. For example, a
        // sheetHeight of 400 and a maxHeight of 120 animate from 400 to 520.
        animator.addUpdateListener { fragment.sheetHeight = it.animatedValue as Int }
        val listener = AnimatorEndListenerAdapter()
        listener.onEnd = HeightAnimationEndAction(fragment, showContentAction)
        animator.addListener(listener)
        animator.start()
    }
}
