package extensions

import android.app.Activity
import android.view.View

/** Lifts [toolbar] (a small elevation) while [scrollView] is scrolled away from its top, and lays it flat at the top. */
@Suppress("UnusedReceiverParameter")
fun Activity.setupToolbarScroll(toolbar: View, scrollView: View) {
    val lifted = 4f * toolbar.resources.displayMetrics.density
    toolbar.elevation = if (scrollView.canScrollVertically(-1)) lifted else 0f
    scrollView.setOnScrollChangeListener { v, _, _, _, _ ->
        toolbar.elevation = if (v.canScrollVertically(-1)) lifted else 0f
    }
}
