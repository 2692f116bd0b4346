/*
 * Click handler that dismisses its popup and ignores the clicked view.
 */
package app.login.emailactions

import android.view.View
import android.widget.PopupWindow

class DismissPopupClickAction(val popupWindow: PopupWindow) : Function1<View, Unit> {
    override fun invoke(it: View) {
        popupWindow.dismiss()
    }
}
