package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy

import accountmenu.ProfileClickListener
import backend.Backend
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.LoginTestSupport
import com.app.tgtg.activities.login.until
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession
import settings.AppSettings

/** Deleting the account from the privacy screen, confirmed, returns to the landing signed out. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = LoginTestSupport.startBackend()
    }

    @After
    fun tearDown() = LoginTestSupport.stopBackend(backend)

    @Test
    fun deletionConfirmedReturnsToTheLanding() {
        assertTrue(LoginTestSupport.logIn(backend, "del@example.com"))
        AppSettings.saveLocation(55.6704, 12.5520) // the user's location
        val app = AppDriver().start()
        // the account screen's profile row
        ProfileClickListener(app.current()!!).invoke(app.current()!!.window.decorView)
        app.settle()
        app.tap("itemPrivacy")
        assertTrue(app.current() is PrivacyActivity)
        app.tap("miDeleteAccount")
        assertTrue(app.current() is PrivacyActionActivity)
        app.tap("btnOk")
        app.tap("btnPositive")
        app.until("the landing") { app.current() is LoginActivity }
        val landing = app.current()!!.intent
        assertTrue(landing.getBooleanExtra("deleted", false))
        assertTrue(landing.getBooleanExtra("fromLogout", false))
        assertEquals(1, app.screens().size)
        assertFalse(UserSession.instance.isLoggedIn())
        assertEquals(null, backend.state.userByEmail("del@example.com"))
    }
}
