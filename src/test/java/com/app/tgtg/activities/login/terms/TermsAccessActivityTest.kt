/*
 * Signs up an address the backend does not know. The email screen hands over to
 * TermsAccessActivity, where a country and the terms must be set before sign-up is enabled, and
 * the app then returns to the email screen. The test waits for the activity's countryClickListener
 * before tapping the country field. It then checks the view model's country, the toast and the
 * emailSignupOngoing setting.
 */
package com.app.tgtg.activities.login.terms

import backend.Backend
import com.app.tgtg.activities.login.LoginTestSupport
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.until
import com.app.tgtg.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import settings.AppSettings

/** Sign-up of an unknown email: a country and the terms, then back to the email screen. */
@RunWith(RobolectricTestRunner::class)
class TermsAccessActivityTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = LoginTestSupport.startBackend()
    }

    @After
    fun tearDown() = LoginTestSupport.stopBackend(backend)

    @Test
    fun signUpNeedsTheTermsThenSendsTheLoginEmail() {
        val app = AppDriver().start()
        app.tap("btnEmail")
        app.type("emailInput", "new@example.com")
        app.tap("btnSignup")
        app.until("the sign-up screen") { app.current() is TermsAccessActivity }
        val terms = app.current() as TermsAccessActivity
        // The country field is tapped only after its listener is set, which the test treats as the
        // countries being loaded.
        app.until("the countries") { terms.countryClickListener != null }
        app.tap("etCountryText")
        app.tap("Denmark")
        // Choosing Denmark stores its ISO code DK in the view model.
        assertEquals("DK", terms.viewModel.country?.iso)
        // With only the country chosen, Sign up is still disabled; ticking the second checkbox is
        // enough to enable it.
        assertTrue(app.texts(), app.texts().contains("button btnSignup \"Sign up\" (disabled)"))
        app.tap("secondCheckBox")
        app.tap("btnSignup")
        app.until("back on the email screen") { app.current() is EmailAccessActivity }
        assertEquals(terms.getString(com.app.tgtg.R.string.profile_verify_email_popup_description), ShadowToast.getTextOfLatestToast())
        assertTrue(AppSettings.usersettings.getBoolean("emailSignupOngoing", false))
        backend.pinFor("new@example.com")
    }
}
