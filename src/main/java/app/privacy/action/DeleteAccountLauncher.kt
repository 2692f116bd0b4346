/*
 * Deletes the signed-in user's account when invoked, by launching a coroutine on the activity that
 * sends a delete request built from the stored user id and bearer token. The request runs on the
 * IO dispatcher, and the activity is then finished. A null response shows a generic error; any
 * other response logs out locally, signs out of Google and opens the login screen in a fresh task.
 * Any thrown error is shown through AppUtils.
 */
package app.privacy.action

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.services.user.UserService
import utils.AppUtils

internal class DeleteAccountLauncher(private val activity: PrivacyActionActivity) : () -> Unit {

    override fun invoke() {
        activity.launch {
            try {
                val viewModel = activity.getViewModel()

                // The token lookup and the network call both run on the IO dispatcher, and only
                // the response comes back to the launching context.
                val result = withContext(Dispatchers.IO) {
                    val accessToken = viewModel.config.getAccessTokenBearer()
                    viewModel.userRepository.deleteUserAsync(
                        DeleteUserRequest(
                            viewModel.config.getUserId(activity),
                            accessToken
                        )
                    )
                }

                activity.finish()

                // Only null counts as failure; any non-null response is treated as a successful
                // deletion.
                if (result == null) {
                    activity.showError(R.string.generic_err_undefined_error)
                } else {
                    viewModel.accountSettings.logout()

                    viewModel.analytics.signOutOfGoogle(activity)

                    val intent = Intent(activity, LoginActivity::class.java)
                    // NEW_TASK with CLEAR_TASK makes the login screen the root of a new task and
                    // drops the existing back stack, so Back cannot return to signed-in screens.
                    intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // These extras tell the login screen this is a logout after deletion, not an
                    // unauthorized session.
                    intent.putExtra("unauthorized", false)
                    intent.putExtra("deleted", true)
                    intent.putExtra("fromLogout", true)

                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
                    activity.finish()
                }
            } catch (t: Throwable) {
                // Exceptions from the IO block or the later logout steps all end up here.
                AppUtils.showError(activity, t)
            }
        }
    }

}
