/*
 * Runs once on the next layout pass: unregisters itself, stores the rating sheet root's current
 * height as initialHeight, then calls action.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver

class ActionOnGlobalLayout(
    private val view: View,
    private val ratingBottomSheet: RatingBottomSheet,
    private val action: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        ratingBottomSheet.initialHeight = ratingBottomSheet.binding.root.height
        action()
    }
}
