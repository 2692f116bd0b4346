package app.order.reminder

import android.view.View
import android.view.ViewTreeObserver

/**
 * Once [view] (the rating card's post-rating title, shown transparent) has been laid out, it fades in
 * while [card] shrinks: after the 500 ms fade-out of the rating views, over 250 ms. Runs once.
 */
class CardLayoutListener(private val view: View, private val card: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (!card.isAttachedToWindow) return
        view.animate().alpha(1f).setStartDelay(500L).setDuration(250L)
    }
}
