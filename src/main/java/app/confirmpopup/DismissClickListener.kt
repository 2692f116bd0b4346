/*
 * Only dismisses the confirmation popup; no callback is run.
 */
package app.confirmpopup

import android.view.View

class DismissClickListener(private val dialog: ConfirmationPopup) : Function1<View, Unit> {

    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
