package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy

import com.app.tgtg.activities.tabmorestuff.SignedInUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** Profile > Privacy: a copy of the user's data, and deleting the account. */
@RunWith(RobolectricTestRunner::class)
class PrivacyTest {
    private lateinit var user: SignedInUser

    @Before fun signIn() { user = SignedInUser() }
    @After fun stop() = user.stop()

    @Test
    fun aDataRequestGoesToTheUsersEmail() {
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
        assertTrue(user.backend.state.users.isEmpty())
    }
}
