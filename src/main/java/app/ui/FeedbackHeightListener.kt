/*
 * Runs once on the next layout pass: unregisters itself, stores the feedback sheet root's height
 * in sheetHeight, then calls action.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver

class FeedbackHeightListener(
    private val view: View,
    private val feedbackBottomSheet: FeedbackBottomSheet,
    private val action: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        feedbackBottomSheet.sheetHeight = feedbackBottomSheet.binding.root.height
        action()
    }
}
