/*
 * Shows a logout confirmation popup on each click. Only the positive button does the sign-out, by
 * running LogoutConfirmHandler with the same activity.
 */
package profile.clicks

import android.view.View
import app.ui.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity

class LogoutClickHandler(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val popup = ConfirmPopupBuilder(activity)
        popup.setTitleRes(R.string.logout_alert_dialog_title)
        popup.setPositiveTextRes(R.string.logout_alert_dialog_positive_btn_text)
        popup.setPositiveDanger()
        popup.positiveAction = LogoutConfirmHandler(activity)
        popup.setNegativeTextRes(R.string.logout_alert_dialog_negative_btn_text)
        // Called last, once the title, both button texts and the positive action are set on the
        // builder.
        popup.build()
    }
}
