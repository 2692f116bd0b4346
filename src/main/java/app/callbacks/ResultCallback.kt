package app.callbacks

import android.app.Dialog
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment

/**
 * Click callback that closes the window it was built for ([target]: a PopupWindow, Dialog or
 * DialogFragment), e.g. a tap on a popup's dimmed exterior (kind 3).
 */
class ResultCallback(val target: Any, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (val window = target) {
            is PopupWindow -> window.dismiss()
            is Dialog -> window.dismiss()
            is DialogFragment -> window.dismiss()
        }
    }
}
