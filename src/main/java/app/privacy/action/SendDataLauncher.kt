/*
 * Requests an export of the user's data when invoked, from a coroutine launched on the activity.
 * An email address is chosen first: the session's address, or viewModel.action if that one is
 * empty. With an address, the export request goes out on the IO dispatcher. The activity then
 * finishes, with result code 1338 set only when the response is non-null.
 */
package app.privacy.action

import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.AppUtils

internal class SendDataLauncher(private val activity: PrivacyActionActivity) : () -> Unit {
    override fun invoke() {
        activity.launch {
            try {
                val viewModel = activity.getViewModel()

                // Use the view model's address when the session has none
                var email = viewModel.accountSettings.userData().email
                // The fallback is used only when the session email is empty and action is not, so
                // a non-empty session email always wins.
                if (AppUtils.isEmpty(email) && !AppUtils.isEmpty(viewModel.action)) {
                    email = viewModel.action
                }
                // With no address from either source, no request is sent, and the early return
                // leaves the activity open.
                if (AppUtils.isEmpty(email)) {
                    activity.showError(R.string.generic_err_undefined_error)

                    return@launch
                }

                val result = withContext(Dispatchers.IO) {
                    val accessToken = viewModel.config.getAccessTokenBearer()
                    viewModel.userRepository.exportUserData(
                        ExportUserRequest(
                            email!!,
                            viewModel.config.getUserId(activity),
                            accessToken
                        )
                    )
                }

                if (result == null) {
                    activity.showError(R.string.generic_err_undefined_error)
                } else {
                    // On a null response no result code is set here; the activity just shows the
                    // error and closes.
                    activity.setResult(1338)
                }

                // Runs after both outcomes, so the screen closes even when the export failed.
                activity.finish()
            } catch (t: Throwable) {
                // A thrown error skips finish(), so the activity stays open showing it.
                AppUtils.showError(activity, t)
            }
        }
    }
}
