package app.privacy.action

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import utils.AppUtils

/**
 * "Send" in the email popup of the data request: a valid address becomes the address the export is
 * sent to (the view model's action, which SendDataLauncher falls back to) and the request starts;
 * an invalid one shows the error under the field.
 */
class EmailConfirmClick(
    private val activity: PrivacyActionActivity,
    private val emailInput: EditText,
    private val errorLabel: TextView,
    private val popupWindow: PopupWindow,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val email = emailInput.text?.toString()?.trim().orEmpty()
        if (!AppUtils.isValidEmail(email)) {
            errorLabel.setText(R.string.privacy_request_data_error_enter_valid_email)
            errorLabel.visibility = View.VISIBLE
            return
        }
        errorLabel.visibility = View.GONE
        activity.viewModel.action = email
        popupWindow.dismiss()
        SendDataLauncher(activity).invoke()
    }
}
