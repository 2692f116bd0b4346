/*
 * Opens the Instagram page from the user's settings when the linked view is tapped, logging the
 * tap to analytics first.
 */
package app.discover2

import analytics.Analytics
import analytics.AnalyticsScreen
import android.content.Intent
import android.net.Uri
import android.view.View
import callbacks.BaseActivity
import utils.findActivity
import session.UserSession

class FollowInstagramAction(val view: NotLiveHereView) : (View) -> Unit {
    override fun invoke(it: View) {
        // If the user settings have no URL, the tap does nothing: no analytics event is sent and
        // no activity is started.
        UserSession.instance.userSettings().instagramUrl?.let { instagramUrl ->
            Analytics.instance.track(
                AnalyticsScreen.ACTION_FOLLOW_ON_SOCIAL, "Type", "Instagram"
            )
            val activity = view.context.findActivity() as BaseActivity
            // ACTION_VIEW with the parsed URL lets the system choose a browser or app. If nothing
            // can handle it, startActivity throws ActivityNotFoundException.
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(instagramUrl))
            activity.startActivity(i)
        }
    }
}
