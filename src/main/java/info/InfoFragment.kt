package info

import androidx.fragment.app.Fragment

/** An info page with one action button; [onAction] is what the button does. */
class InfoFragment : Fragment() {
    var onAction: (() -> Unit)? = null

    fun onActionClicked() {
        onAction?.invoke()
    }
}
