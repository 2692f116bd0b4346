/*
 * Opens the system notification settings for this app from the card's Activity and records an
 * analytics event; as a no-argument function it can be stored and run later.
 */
package app.order.reminder

import android.app.Activity
import android.content.Intent
import analytics.Analytics
import analytics.AnalyticsScreen

class OpenNotificationSettings(val view: OrderReminderCard) : () -> Unit {
    override fun invoke() {
        val intent: Intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // Both the older extra keys and the android.provider package key are set, so the settings
        // screen can read either form.
        intent.putExtra("app_package", view.context.packageName)
        intent.putExtra("app_uid", view.context.applicationInfo.uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", view.context.packageName)

        (view.context as Activity).startActivity(intent)

        Analytics.track(AnalyticsScreen.ACTION_ORDER_NOTIFICATION_SETTINGS)
    }
}
