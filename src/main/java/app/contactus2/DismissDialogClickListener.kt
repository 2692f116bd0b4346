/*
 * Click handler that cancels the contact activity's dialog, whatever view was tapped.
 */
package app.contactus2

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class DismissDialogClickListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.dialog.cancel()
    }
}
