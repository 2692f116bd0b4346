package app.animation

import android.view.View

/** Shows each view and fades it in from transparent over [duration] ms. */
fun fadeIn(views: List<View>, duration: Long = 300L) {
    for (view in views) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).start()
    }
}

/** Fades [view] out, runs [onFadedOut] while it is invisible (to swap its content), then fades it back in. */
fun crossFade(view: View, duration: Long = 200L, onFadedOut: () -> Unit) {
    view.animate().alpha(0f).setDuration(duration).withEndAction {
        onFadedOut()
        view.animate().alpha(1f).setDuration(duration).start()
    }.start()
}
