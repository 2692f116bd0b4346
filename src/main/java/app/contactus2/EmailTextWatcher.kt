/*
 * Validates the email field on each change. When email is required and the text is empty, it shows
 * an error and stops there. Otherwise it hides the error and refreshes the submit state.
 */
package app.contactus2

import android.text.Editable
import android.view.View
import utils.AppUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class EmailTextWatcher(private val activity: ContactUsActivity) : (Editable) -> Unit {
    override fun invoke(it: Editable) {
        val text = it.toString()

        if (activity.viewModel.emailRequired && AppUtils.isEmpty(text)) {
            activity.binding.emailErrorText.setText(R.string.contact_us_error_no_email)
            activity.binding.emailErrorText.visibility = View.VISIBLE
            return
        }
        activity.binding.emailErrorText.visibility = View.GONE
        // The submit state is refreshed with whether the optional section is currently visible.
        activity.updateSubmitState(activity.binding.optionalSection.visibility == View.VISIBLE)
    }
}
