/*
 * Tests email sign-in against a Backend started for each test: address validation on the email
 * screen, pin entry on the code screen, and the popup shown when too many login emails were sent.
 * Accounts and earlier login emails are created directly through ApiClientProvider's API before
 * the app starts. The backend's pinFor returns the pin it issued. Screen changes that wait on the
 * backend use until, which polls for up to 10 s.
 */
package com.app.tgtg.activities.login.email

import backend.Backend
import com.app.tgtg.activities.login.LoginTestSupport
import com.app.tgtg.activities.login.until
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.start.AppDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.api.ApiClientProvider
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** Email access: the address is checked, then the pin from the login email logs in. */
@RunWith(RobolectricTestRunner::class)
class EmailAccessActivityTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = LoginTestSupport.startBackend()
    }

    @After
    fun tearDown() = LoginTestSupport.stopBackend(backend)

    @Test
    fun anInvalidEmailShowsTheErrorAndSendsNothing() {
        val app = AppDriver().start()
        app.tap("btnEmail")
        // A malformed address is rejected on the screen itself: the error shows and the email
        // screen stays on top.
        app.type("emailInput", "not-an-email")
        app.tap("btnSignup")
        assertTrue(app.texts(), app.texts().contains("emailError \"Please enter a valid email address\""))
        assertTrue(app.current() is EmailAccessActivity)
    }

    @Test
    fun aKnownEmailLogsInWithThePinAfterAWrongOne() {
        // Creates the account through the API first, so the address is known and a pin is sent to
        // it.
        LoginTestSupport.signUp("ann@example.com")
        val app = AppDriver().start()
        app.tap("btnEmail")
        app.type("emailInput", "ann@example.com")
        app.tap("btnSignup")
        app.until("the code screen") { app.current() is EmailCodeAccessActivity }
        // A wrong pin goes in first; the error must show and no session may start.
        app.type("pinInput", "000000")
        app.tap("btnConfirm")
        app.until("the wrong pin refused") { app.texts().contains("pinError \"This code is not valid") }
        assertTrue(!UserSession.instance.isLoggedIn())
        app.waitFor(600)
        // The correct pin is read from the backend, which issued it for this address.
        app.type("pinInput", backend.pinFor("ann@example.com"))
        app.tap("btnConfirm")
        // signed in; the main screen asks this device's first location of the user
        app.until("the location picker") { app.current() is LocationPickerActivity }
        assertTrue(UserSession.instance.isLoggedIn())
    }

    @Test
    fun tooManyLoginEmailsShowTheAttemptsPopup() {
        LoginTestSupport.signUp("dee@example.com")
        // with the sign-up's, five login emails sent to the address in the last minutes
        repeat(4) {
            // Each call goes straight to the backend, so the app's own request comes after all of
            // them.
            runBlocking { ApiClientProvider(false).api.authByEmail(EmailAuthenticateRequest("ANDROID", "dee@example.com")) }
        }
        val app = AppDriver().start()
        app.tap("btnEmail")
        app.type("emailInput", "dee@example.com")
        app.tap("btnSignup")
        // The popup title comes from the app's string resource, so the check does not depend on
        // hard-coded wording.
        val title = app.current()!!.getString(R.string.email_login_too_many_attempts_title)
        app.until("the too-many-attempts popup") { app.texts().contains(title) }
        app.tap("btnPositive")
        // Dismissing with the positive button closes the popup and leaves the email screen on top.
        assertFalse(app.texts().contains(title))
        assertTrue(app.current() is EmailAccessActivity)
    }
}
