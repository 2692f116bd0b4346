/*
 * Click handler for the email code screen that logs an analytics event, dismisses its popup, then
 * sends the activity back as if back were pressed.
 */
package app.login.emailactions

import android.view.View
import android.widget.PopupWindow
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import analytics.Analytics
import analytics.AnalyticsScreen

class ChangeEmailClickAction(
    val popupWindow: PopupWindow,
    val activity: EmailCodeAccessActivity
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        Analytics.instance.track(AnalyticsScreen.ACTION_LOGIN_POLLING_CHANGE_EMAIL)
        popupWindow.dismiss()
        activity.onBackPressed()
    }
}
