/*
 * Handles a tap on the how-it-works close icon. It stores a dismissed flag keyed by user id, logs
 * the dismissal to analytics and then asks the card to remove itself.
 */
package app.discover2

import analytics.Analytics
import analytics.AnalyticsScreen
import android.view.View
import session.UserSession
import settings.AppSettings2

class DismissHowDoesItWorkAction(val view: DiscoverHowDoesItWorkView) : (View) -> Unit {
    override fun invoke(it: View) {
        val userId = UserSession.instance.currentUser.userId
        AppSettings2.usersettings.edit().putBoolean("${userId}howDoesItworkCardDismissed", true).apply()
        Analytics.instance.track(
            AnalyticsScreen.ACTION_DISCOVER_CARD_DISMISSED, "Type", "How_It_Works"
        )
        view.selfRemovalRunnable?.run()
    }
}
