/*
 * Starts a test backend, signs up an address and marks an email sign-up as ongoing, then logs the
 * new user in through the email code screen with the pin the backend holds. The login must land on
 * HowDoesItWorkActivity flagged as coming from sign-up, and its positive button must open the
 * location picker flagged for onboarding. The backend is stopped after each test through
 * LoginTestSupport.
 */
package com.app.tgtg.activities.howdoesitwork

import backend.Backend
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.login.LoginTestSupport
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.until
import com.app.tgtg.start.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.AppSettings

/** After a sign-up's first log-in, how the app works, then the location picker for a user not yet onboarded. */
@RunWith(RobolectricTestRunner::class)
class HowDoesItWorkActivityTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = LoginTestSupport.startBackend()
        LoginTestSupport.signUp("bo@example.com")
        // as the sign-up screen leaves it (TermsAccessActivityTest)
        AppSettings.usersettings.edit().putBoolean("emailSignupOngoing", true).apply()
    }

    @After
    fun tearDown() = LoginTestSupport.stopBackend(backend)

    private fun logInNewUser(): AppDriver {
        val app = AppDriver().start()
        app.tap("btnEmail")
        app.type("emailInput", "bo@example.com")
        app.tap("btnSignup")
        // The code screen appears only after the sign-up call returns, so the driver polls for it
        // instead of checking at once.
        app.until("the code screen") { app.current() is EmailCodeAccessActivity }
        // The pin is the one the backend issued for this address, so the code is accepted.
        app.type("pinInput", backend.pinFor("bo@example.com"))
        app.tap("btnConfirm")
        app.until("how it works") { app.current() is HowDoesItWorkActivity }
        // The sign-up flag is what sends the user on to the location picker in the test below.
        assertTrue(app.current()!!.intent.getBooleanExtra("IS_FROM_SIGN_UP", false))
        return app
    }

    @Test
    fun aNewUserWithoutALocationGoesOnToTheLocationPicker() {
        val app = logInNewUser()
        app.tap("btnPositive")
        app.until("the location picker") { app.current() is LocationPickerActivity }
        assertTrue(app.current()!!.intent.getBooleanExtra("IS_ONBOARDING", false))
    }
}
