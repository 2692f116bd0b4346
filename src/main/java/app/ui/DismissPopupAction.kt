/*
 * Zero-argument callback that dismisses the picker's popup; throws if it is null.
 */
package app.ui

import app.ui.ServerPickerPopup as DebugPopUpWindow

class DismissPopupAction(private val dialog: DebugPopUpWindow) : () -> Unit {
    override fun invoke() {
        dialog.popupWindow!!.dismiss()
    }
}
