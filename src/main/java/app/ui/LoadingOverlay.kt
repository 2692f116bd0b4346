package app.ui

import android.content.Context
import android.view.View

/** The full-screen loading overlay of the item and checkout screens: a [LoadingPopupWindow] shown over an anchor. */
class LoadingOverlay(context: Context) {
    val popup = LoadingPopupWindow(context)

    val isShowing: Boolean get() = popup.isShowing

    fun showLoading(anchor: View?) = popup.showAtAnchor(anchor)

    fun dismissLoading() {
        if (popup.isShowing) popup.dismissLoading()
    }

    fun hide() = dismissLoading()

    /** Dismisses the overlay so its window does not outlive the screen's. */
    fun release() = dismissLoading()
}
