/*
 * Configures and shows a styled Material Snackbar, anchored by default to the activity's content
 * root. show() sets margins, background, elevation, font and text color on the Snackbar's view
 * before showing it. showWhenReady waits for session's first lifecycle event when a session is
 * set, and registers that subscription with the session. It uses showDelayed instead of show
 * whenever durationMs is set.
 */
package app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import callbacks.BaseActivity
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar

class SnackbarBuilder(activity: Activity) {


    var message: String = ""
    var session: BaseActivity? = null
    var anchorView: View = activity.findViewById(android.R.id.content)
    /**
     * White is resolved from the anchor's resources at construction time, so anchorView must be
     * set before textColor is read.
     */
    var textColor:  Int = ResourcesCompat.getColor(anchorView.resources, android.R.color.white, null)
    var durationMs: Long? = null
    var bottomMargin: Int = 0

    fun withLongDuration() = apply {
        // showDelayed uses durationMs as the wait before showing, here 600 ms; the Snackbar itself
        // always stays up for LENGTH_LONG.
        durationMs = 600
    }

    fun setMessageRes(@StringRes message: Int) = apply {
        // The string is resolved through anchorView's resources, so changing anchorView later does
        // not change the text.
        this.message = anchorView.resources.getString(message)
    }

    @SuppressLint("RestrictedApi", "CheckResult")
    fun show() = Snackbar.make(anchorView, message, Snackbar.LENGTH_LONG).apply {
        val snack = this
        val view = snack.view
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Margins are in pixels, with bottomMargin added to the bottom; for example, bottomMargin
        // 100 gives a bottom margin of 124.
        params.setMargins(24,24,24,24 + bottomMargin)
        view.layoutParams = params

        // the builder's anchor view, not the Snackbar's own anchor
        val resources = this@SnackbarBuilder.anchorView.resources
        val drawable: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.snackbar_bg, null)
        view.setBackground(drawable)
        ViewCompat.setElevation(view, 6f)

        val textView = view.findViewById<TextView>(R.id.snackbar_text)
        textView.typeface = ResourcesCompat.getFont(this@SnackbarBuilder.anchorView.context, R.font.open_sans_regular)
        textView.setTextColor(textColor)
    }.show()


    fun showWhenReady() {
        // Only the first lifecycle event triggers showing, because of take(1).
        session?.let {
            durationMs?.let { _ ->
                it.lifecycleEvents().take(1L)
                    .subscribe { this.showDelayed() }
                    .also { disposable -> it.addDisposable(disposable) }
            } ?: it.lifecycleEvents().take(1L)
                .subscribe { this.show() }
                .also { disposable -> it.addDisposable(disposable) }
        } ?: durationMs?.let { showDelayed() } ?: show()
    }

    fun showDelayed() {
        val handler = Handler(Looper.getMainLooper())
        // The !! needs durationMs to be set; showWhenReady only calls this when it is non-null.
        handler.postDelayed({ show() }, durationMs!!)
    }

}
