/*
 * Leaves the email code screen for the email entry screen by first stopping auth polling for the
 * activity, then navigating to EmailAccessActivity with clearTop and finishCurrent both set.
 */
package app.login.emailactions

import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.services.user.AuthPolling
import app.navigation.NavigationRequest

class EmailCodeAccessNavigateAction(val activity: EmailCodeAccessActivity) : Function0<Unit> {
    override fun invoke() {
        AuthPolling.stop(activity)
        val origin = "email"
        val viewModel = activity.viewModel
        when (origin) {
            "email" -> activity.navigate(
                NavigationRequest(EmailAccessActivity::class.java), clearTop = true, finishCurrent = true
            )
            "landing" -> Unit
        }
    }
}
