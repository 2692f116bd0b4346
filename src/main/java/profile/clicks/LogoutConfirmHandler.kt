/*
 * Signs the user out after the logout popup is confirmed. It tracks the action, has UserService
 * clear settings and sign out, and signs out of Google. It then replaces the whole task with
 * LoginActivity and finishes ProfileActivity.
 */
package profile.clicks

import android.content.Intent
import analytics.Analytics
import analytics.AnalyticsScreen
import app.services.user.UserService
import app.services.user.clearUserSettings
import app.services.user.signOutUser
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import kotlinx.coroutines.launch

class LogoutConfirmHandler(private val activity: ProfileActivity) : () -> Unit {
    override fun invoke() {
        Analytics.track(AnalyticsScreen.ACTION_LOG_OUT)
        UserService().apply {
            // Both launch calls start coroutines in UserService's scope and return at once. The
            // settings clear and the sign-out may therefore still be running when navigation
            // starts.
            launch {
                clearUserSettings()
            }
            launch {
                signOutUser(activity)
            }
            signOutOfGoogle(activity)
        }

        // Return to the login screen with a fresh task
        val intent = Intent(activity, LoginActivity::class.java)
        // CLEAR_TASK only works together with NEW_TASK. Together they drop every activity in the
        // task, so back cannot return to the profile.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("unauthorized", false)
        intent.putExtra("deleted", false)
        // Marks this login start as a logout, while the other two flags above stay false.
        intent.putExtra("fromLogout", true)
        with(activity) {
            startActivity(intent)
            overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
            finish()
        }
    }
}
