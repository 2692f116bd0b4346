/*
 * Click handler that runs the contact activity's back-press handling, ignoring the tapped view.
 */
package app.contactus2

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class BackPressClickListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.onBackPressed()
    }
}
