/*
 * Opens PrivacyActivity for a result from the profile screen when clicked, with a right-to-left
 * slide transition.
 */
package profile.clicks

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

class PrivacyClickHandler(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val privacyIntent = Intent(activity, PrivacyActivity::class.java)
        // Request code 2 comes back to ProfileActivity's onActivityResult, so the activity can
        // tell this result apart from others.
        activity.startActivityForResult(
            privacyIntent, 2
        )
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
