/*
 * Click handler that opens the contact spinner with the reason title and 1, where the topic and
 * order handlers pass 2 and 3.
 */
package app.contactus2

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ReasonSpinnerClickListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showSpinner(R.string.contact_us_reason_spinner_title, 1)
    }
}
