package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import com.app.tgtg.start.SignedInStart
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** Profile > Notifications: the newsletter switch is stored and sent to the user's account. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    private lateinit var user: SignedInStart

    @Before fun signIn() { user = SignedInStart() }
    @After fun stop() = user.stop()

    @Test
    fun theNewsletterSwitchIsStoredAndSent() {
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemNotifications")
        assertTrue(app.texts().contains("[ ] newsletterSwitch"))
        app.tap("newsletterSwitch")
        assertEquals(JsonPrimitive(true), user.user.profile["wants_newsletter"])
        assertTrue(UserSession.instance.userData().wantsNewsletter())
        app.back()
        app.tap("itemNotifications")
        assertTrue(app.texts().contains("[x] newsletterSwitch"))
    }
}
