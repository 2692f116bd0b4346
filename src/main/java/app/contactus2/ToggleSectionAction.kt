/*
 * Parameterless callback that toggles the contact activity's section, passing true as the flag.
 */
package app.contactus2

import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ToggleSectionAction(private val activity: ContactUsActivity) : () -> Unit {
    override fun invoke() {
        ContactUsActivity.toggleSection(activity, true)
    }
}
