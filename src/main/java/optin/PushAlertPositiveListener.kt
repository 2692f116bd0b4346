package optin

import android.app.Activity
import android.content.Intent
import analytics.Analytics
import analytics.AnalyticsScreen

/** "Turn on" in the push-notification alert: opens the app's notification settings. */
class PushAlertPositiveListener(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .putExtra("app_package", activity.packageName)
            .putExtra("app_uid", activity.applicationInfo.uid)
            .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
        activity.startActivity(intent)
        Analytics.track(AnalyticsScreen.ACTION_ORDER_NOTIFICATION_SETTINGS)
    }
}
