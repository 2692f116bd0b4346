/*
 * Click handler that toggles the contact activity's section with the flag false, where the
 * parameterless action passes true.
 */
package app.contactus2

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ToggleSectionClickListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        ContactUsActivity.toggleSection(activity, false)
    }
}
