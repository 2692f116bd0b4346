/*
 * A privacy-screen click starts the tracking consent activity and then sets the enter and exit
 * animations for that launch.
 */
package app.hilt.base

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity

/** The privacy-screen entry of the tracking preferences: opens the tracking consent screen. */
class OnTrackingClick(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent(activity, TrackingConsentActivity::class.java))
        // Called right after startActivity so these slide animations apply to that launch in place
        // of the default transition.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
