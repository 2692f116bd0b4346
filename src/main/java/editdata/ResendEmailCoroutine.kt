/*
 * Resends a verification email, chosen by the status last published in the view model's events.
 * For a pending change, it re-submits the pending address through updateEmail with type 1. For an
 * unverified current address, it resends the welcome email and builds a confirmation popup. On
 * success loading is cleared and the action is tracked; on failure loading is cleared and a
 * generic error toast is shown.
 */
package editdata

import android.widget.Toast
import analytics.AnalyticsScreen
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import app.ui.ConfirmPopupBuilder
import emailstate.EmailStatusState

suspend fun EditDataActivity.resendEmailCoroutine() {
    try {
        // If events holds a value of another type, the cast throws and the catch shows the error
        // toast.
        val statusType = (getViewModel().events.value as EmailStatusState?)?.response?.status
        // Any other or missing status skips both branches but still clears loading and tracks the
        // action.
        if (statusType == "VERIFY_EMAIL_CHANGE") {
            // No pending address: nothing to resend to (was the string "null").
            (getViewModel().events.value as EmailStatusState?)?.response?.pending_email?.let {
                getViewModel().updateEmail(it, 1)
            }
        } else if (statusType == "VERIFY_CURRENT_EMAIL") {
            getViewModel().userRepository.resendWelcomeEmail()
            // The popup is only shown after resending to the current address
            ConfirmPopupBuilder(this).apply {
                setTitleRes(R.string.profile_verify_email_popup_title)
                setMessageRes(R.string.profile_verify_email_popup_description)
                setPositiveTextRes(R.string.profile_verify_email_popup_btn_text)
            }.build()
        }
        setLoading(false)
        // Tracking happens only when no exception was thrown.
        getViewModel().settingsConfig.track(AnalyticsScreen.ACTION_RESEND_VERIFICATION_EMAIL)
    } catch (e: Exception) {
        setLoading(false)
        Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
    }
}
