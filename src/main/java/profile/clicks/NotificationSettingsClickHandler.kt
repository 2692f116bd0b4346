/*
 * Opens NotificationSettingsActivity from the profile screen when a view is clicked, with a
 * right-to-left slide transition.
 */
package profile.clicks

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity

class NotificationSettingsClickHandler(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        with(activity) {
            val intent = Intent(this, NotificationSettingsActivity::class.java)
            // Always sent as false from here, so the opened screen gets an explicit value for
            // OPEN_SYSTEM_SETTINGS.
            intent.putExtra("OPEN_SYSTEM_SETTINGS", false)
            startActivity(intent)
            // This is placed right after startActivity, which is when overridePendingTransition
            // takes effect for the new screen.
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}
