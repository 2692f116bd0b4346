package extensions

import android.view.View
import android.view.ViewGroup

/** View helpers for Java and for calls that name the object; Kotlin code mostly uses the extensions below. */
object ViewExtensions {

    /** Sets a [DebouncedClickListener] that passes the clicked view to [action]. */
    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener(DebouncedClickListener(action))
    }

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Sets the given margins (px) and keeps the others; does nothing without margin layout params. */
    @JvmStatic
    @JvmOverloads
    fun updateMargins(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            left ?: params.leftMargin, top ?: params.topMargin,
            right ?: params.rightMargin, bottom ?: params.bottomMargin
        )
        view.layoutParams = params
    }

    /** Bottom padding of [height] px, so the end of the content can scroll clear of a bar of that height. */
    @JvmStatic
    fun setBottomOffset(view: View, height: Int) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, height)
    }
}

/** Debounced click: [action] gets the clicked view; taps within 500 ms of the last one are ignored. */
fun View.onClick(action: (View) -> Unit) = ViewExtensions.onClick(this, action)

/** Debounced click for an action that doesn't need the view. */
fun View.bindClick(action: () -> Unit) = ViewExtensions.onClick(this) { action() }

fun View.setVisible(visible: Boolean) = ViewExtensions.setVisible(this, visible)

fun View.updateMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    ViewExtensions.updateMargins(this, left, top, right, bottom)

fun View.setBottomOffset(height: Int) = ViewExtensions.setBottomOffset(this, height)
