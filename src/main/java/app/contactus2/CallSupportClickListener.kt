/*
 * Click handler that asks the contact activity to call support, ignoring the tapped view.
 */
package app.contactus2

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class CallSupportClickListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.callSupport()
    }
}
