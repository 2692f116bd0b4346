/*
 * Text watcher that passes the message, trimmed of surrounding whitespace, to the contact
 * activity.
 */
package app.contactus2

import android.text.Editable
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class MessageTextWatcher(private val activity: ContactUsActivity) : (Editable) -> Unit {
    override fun invoke(it: Editable) {
        activity.updateMessage(it.toString().trim())
    }
}
