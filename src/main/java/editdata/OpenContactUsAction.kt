/*
 * Opens the contact-us screen prefilled with a general consumer question. It is started for a
 * result with request code 1000 and slides in from the right.
 */
package editdata

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import app.support.ContactReason
import app.support.ContactRequest

class OpenContactUsAction(private val a: EditDataActivity) : () -> Unit {
    override fun invoke() {
        val data = ContactRequest(reason = ContactReason.CONSUMER_GENERAL_QUESTION)
        Intent(a, ContactUsActivity::class.java).apply {
            putExtra("entryData", data)
            a.startActivityForResult(this, 1000)
            // The transition override comes right after startActivityForResult so that it applies
            // to this launch.
            a.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
