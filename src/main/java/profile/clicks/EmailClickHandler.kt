/*
 * Click listener that ignores the clicked view and asks the given ProfileActivity to edit
 * ProfileField.EMAIL.
 */
package profile.clicks

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import profile.fields.ProfileField

class EmailClickHandler(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.editField(ProfileField.EMAIL)
    }
}
