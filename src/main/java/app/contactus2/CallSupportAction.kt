/*
 * Parameterless callback that asks the contact activity to call support.
 */
package app.contactus2

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class CallSupportAction(private val activity: ContactUsActivity) : () -> Unit {
    override fun invoke() {
        activity.callSupport()
    }
}
