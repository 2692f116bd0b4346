package app.ui

class DismissPopupAction(private val dialog: DebugPopUpWindow) : () -> Unit {
    override fun invoke() {
        // Throws if popupWindow is null.
        dialog.popupWindow!!.dismiss()
    }
}
