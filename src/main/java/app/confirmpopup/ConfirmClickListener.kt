/*
 * Runs the confirmation popup's onClose callback, if one is set, without calling dismiss itself.
 */
package app.confirmpopup

import android.view.View

class ConfirmClickListener(private val dialog: ConfirmationPopup) : Function1<View, Unit> {

    override fun invoke(view: View) {
        dialog.onClose?.run()
    }
}
