/*
 * Closes the confirmation popup, then runs its dismiss callback if one is set.
 */
package app.confirmpopup

import android.view.View

class CancelClickListener(private val dialog: ConfirmationPopup) : Function1<View, Unit> {

    override fun invoke(view: View) {
        dialog.dismiss()
        dialog.dismissCallback?.run()
    }
}
