/*
 * Opens My profile, checks the user's name, email and country in the text dump, and opens each of
 * two rows and returns from it. It then confirms the logout dialog and expects the login screen
 * and a session that is no longer logged in.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile

import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** More > Account details > My profile: the user's data, the screens it opens, and the logout. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    @Test
    fun profileShowsTheUserOpensItsScreensAndLogsOut() {
        val app = user.start("More", "moreAccountRow", "miMyProfile")
        val texts = app.texts()
        assertTrue(texts, texts.contains("\"Me\"") && texts.contains("me@example.com") && texts.contains("Denmark"))
        // Each row must open its own activity, and back must return to the profile before the next
        // row is tapped.
        for ((row, screen) in listOf("itemNotifications" to "NotificationSettingsActivity", "itemPrivacy" to "PrivacyActivity")) {
            app.tap(row)
            assertEquals(screen, app.current()!!.javaClass.simpleName)
            app.back()
        }
        app.tap("itemLogout")
        assertTrue(app.texts().contains("Do you want to log out?"))
        // Confirming the dialog must both leave for LoginActivity and clear the session, which are
        // checked separately.
        app.tap("btnPositive")
        assertEquals("LoginActivity", app.current()!!.javaClass.simpleName)
        assertFalse(UserSession.instance.isLoggedIn())
    }
}
