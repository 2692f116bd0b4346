/*
 * Drives the Notifications screen from My profile. The newsletter switch starts unchecked; tapping
 * it must update the backend profile and the session, and reopening the screen must show it
 * checked. With Play Services present and system notifications off, the push switch starts
 * unchecked. Tapping it sends an app-notification-settings intent outside the app and leaves the
 * session's push preference off.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import com.app.tgtg.start.SignedInStart
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.app.NotificationManager
import android.provider.Settings
import com.app.tgtg.activities.login.PlayServicesPresent
import session.UserSession

/** Profile > Notifications: the newsletter switch is stored and sent to the user's account; the push switch follows the system setting. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    @Test
    fun theNewsletterSwitchIsStoredAndSent() {
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemNotifications")
        // In the text dump, "[ ] " marks an unchecked switch and "[x] " a checked one.
        assertTrue(app.texts().contains("[ ] newsletterSwitch"))
        app.tap("newsletterSwitch")
        assertEquals(JsonPrimitive(true), user.user.profile["wants_newsletter"])
        assertTrue(UserSession.instance.userData().wantsNewsletter())
        app.back()
        // Reopening the screen shows that the checked state is read back from stored data, not
        // just kept by the view.
        app.tap("itemNotifications")
        assertTrue(app.texts().contains("[x] newsletterSwitch"))
    }

    @Test
    @Config(shadows = [PlayServicesPresent::class])
    fun withPlayServicesThePushSwitchLeadsToTheSystemSettingAndFollowsIt() {
        val app = user.start()
        // Notifications are turned off before navigating, so the screen reads the off state when
        // it first opens.
        shadowOf(app.current()!!.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        listOf("More", "moreAccountRow", "miMyProfile", "itemNotifications").forEach(app::tap)
        assertTrue(app.texts(), app.texts().contains("[ ] pushSwitch"))
        app.tap("pushSwitch")
        // app.outside records intents that leave the app; the last one must be the system
        // notification settings.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, app.outside.last().action)
        assertTrue(!UserSession.instance.userData().wantsPushNotifications())
    }
}
