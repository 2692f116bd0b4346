/*
 * Opens Privacy from My profile, tapping dialog buttons as part of the path where needed. A data
 * export is requested for the user's email and the app returns to Privacy with a confirmation.
 * Deleting the account ends on the login screen, logged out and with no users left in the backend.
 * Choosing necessary-only tracking must update local settings, the backend profile and one
 * anonymous consent event.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy

import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlinx.serialization.json.JsonPrimitive
import session.UserSession
import settings.AppSettings

/** Profile > Privacy: a copy of the user's data, deleting the account, and the tracking preferences. */
@RunWith(RobolectricTestRunner::class)
class PrivacyTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    @Test
    fun aDataRequestGoesToTheUsersEmail() {
        // btnOk is part of the path, so the confirmation shown afterwards is the one that names
        // the user's address.
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemPrivacy", "miExportData", "btnOk")
        assertTrue(app.texts().contains("me@example.com"))
        app.tap("btnPositive")
        assertEquals("PrivacyActivity", app.current()!!.javaClass.simpleName)
        assertTrue(app.texts().contains("Your request has been sent"))
    }

    @Test
    fun aDeletedAccountEndsOnTheLanding() {
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemPrivacy", "miDeleteAccount", "btnOk", "btnPositive")
        assertEquals("LoginActivity", app.current()!!.javaClass.simpleName)
        assertFalse(UserSession.instance.isLoggedIn())
        // The backend's user list must be empty, not just the local session cleared.
        assertTrue(user.backend.state.users.isEmpty())
    }

    @Test
    fun necessaryOnlyTrackingIsStoredAndSentAsAConsentEvent() {
        // A user who accepted all tracking before.
        AppSettings.preferences().edit().putBoolean("isTrackingSettingsSaved", true)
            .putBoolean("allowBasicDataCollection", true).putBoolean("allowMarketingDataCollection", true).commit()
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemPrivacy", "miTracking")
        assertEquals("TrackingConsentActivity", app.current()!!.javaClass.simpleName)
        // secondButton is the necessary-only choice, as the false marketing values checked next
        // show.
        app.tap("secondButton")
        assertEquals("PrivacyActivity", app.current()!!.javaClass.simpleName)
        assertFalse(AppSettings.trackingSettings().allowMarketingDataCollection)
        assertEquals(JsonPrimitive(false), user.user.profile["allow_marketing_data_collection"])
        // single() also asserts that exactly one consent event was sent.
        val event = user.backend.state.anonymousEvents.single()
        assertEquals(JsonPrimitive(false), event["marketing"])
    }
}
