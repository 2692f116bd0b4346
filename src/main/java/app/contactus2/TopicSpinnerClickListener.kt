/*
 * Click handler that opens the contact spinner with the topic title and 2, where the reason and
 * order handlers pass 1 and 3.
 */
package app.contactus2

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class TopicSpinnerClickListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showSpinner(R.string.contact_us_topic_spinner_title, 2)
    }
}
