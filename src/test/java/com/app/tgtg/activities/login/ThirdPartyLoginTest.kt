/*
 * Runs Google and Facebook sign-in against a Backend started for each test. PlayServicesPresent
 * shadows GoogleApiAvailability so the app sees Play services as available. For Google, the test
 * waits for the sign-in activity the app launches, builds a signed-in account and delivers it as
 * that activity's result. Facebook is answered through AppDriver's installFacebook and
 * answerFacebook. Each test then polls until the next screen appears and checks UserSession.
 */
package com.app.tgtg.activities.login

import android.app.Activity
import android.content.Intent
import app.api.ApiClientProvider
import backend.Backend
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.start.AppDriver
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.SignInAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Google and Facebook sign-in from the landing. The test answers for the sign-in services: Play
 * services' sign-in screen hands back an account with its id token, the Facebook app an access token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class ThirdPartyLoginTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = LoginTestSupport.startBackend()
    }

    @After
    fun tearDown() = LoginTestSupport.stopBackend(backend)

    /** Play services' sign-in screen answers the sign-in screen (SignInHubActivity) the app started. */
    private fun answerGoogle(app: AppDriver, resultCode: Int, email: String) {
        // Polls until the top activity's simple name is SignInHubActivity; the class is matched by
        // name, not referenced.
        app.until("Google's sign-in screen") { app.current()!!.javaClass.simpleName == "SignInHubActivity" }
        // Builds the account through zaa, with an id token that embeds the email.
        val account = GoogleSignInAccount.zaa("1", "google-token|$email", email, "Ann", "Ann", "Test",
            null, Long.MAX_VALUE / 2000, "1", emptySet())
        // SignInAccount's constructor is looked up by reflection and made accessible so
        // newInstance can call it even if it is not public.
        val constructor = SignInAccount::class.java.getDeclaredConstructor(String::class.java,
            GoogleSignInAccount::class.java, String::class.java)
        constructor.isAccessible = true
        // The account goes into the result intent under the signInAccount extra.
        val data = Intent().putExtra("signInAccount", constructor.newInstance(email, account, "1"))
        // The result is delivered for the GOOGLE_SIGN_IN intent addressed to the Play services
        // package, so it matches the request the app started; resultCode decides between success
        // and cancel.
        shadowOf(app.current()).receiveResult(Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
            .setPackage("com.google.android.gms"), resultCode, data)
        app.settle()
    }

    @Test
    fun googleLogsInAKnownAccount() {
        runBlocking {
            // Registers a Google account for the same email through the API first, so the later
            // Google login finds a known user.
            ApiClientProvider(false).api.signUpByThirdParty(SignUpByThirdPartyRequest("GOOGLE", "t|ann@gmail.com", "DK", "ANDROID", false, true))
        }
        val app = AppDriver().start()
        app.tap("btnGoogle")
        answerGoogle(app, Activity.RESULT_OK, "ann@gmail.com")
        // signed in; the main screen asks this device's first location of the user
        app.until("the location picker") { app.current() is LocationPickerActivity }
        assertEquals("ann@gmail.com", UserSession.instance.currentUser.email)
    }

    @Test
    fun aCancelledGoogleSignInStaysOnTheLanding() {
        val app = AppDriver().start()
        app.tap("btnGoogle")
        answerGoogle(app, Activity.RESULT_CANCELED, "ann@gmail.com")
        // A cancelled result leaves the landing on top and nobody logged in.
        assertTrue(app.current() is LoginActivity)
        assertFalse(UserSession.instance.isLoggedIn())
    }

    @Test
    fun facebookSignsUpAnUnknownAccountThroughTheTermsSheet() {
        val app = AppDriver().start()
        // The Facebook stub is installed before the button is tapped, so a login is there to
        // answer.
        app.installFacebook()
        app.tap("btnFacebook")
        app.answerFacebook("bo@example.com")
        // no account for this Facebook login: the terms sheet asks for a country and the terms
        app.until("the terms sheet") { app.texts().contains("btnContinue") }
        app.tap("etCountryText")
        app.tap("Denmark")
        // After the country is chosen, Continue stays disabled until both checkboxes are ticked.
        assertTrue(app.texts(), app.texts().contains("btnContinue \"Continue\" (disabled)"))
        app.tap("firstCheckBox")
        app.tap("secondCheckBox")
        app.tap("btnContinue")
        // Continue starts a second Facebook login; answering it with the same email completes the
        // sign-up.
        app.answerFacebook("bo@example.com")
        app.until("how the app works") { app.current() is HowDoesItWorkActivity }
        // The how-it-works screen must have been opened with IS_FROM_SIGN_UP set.
        assertTrue(app.current()!!.intent.getBooleanExtra("IS_FROM_SIGN_UP", false))
        assertEquals("bo@example.com", UserSession.instance.currentUser.email)
    }

    @Test
    fun aFacebookLoginCancelledFromTheTermsSheetKeepsItOpenForAnotherTry() {
        val app = AppDriver().start()
        app.installFacebook()
        app.tap("btnFacebook")
        app.answerFacebook("cy@example.com")
        app.until("the terms sheet") { app.texts().contains("btnContinue") }
        app.tap("etCountryText")
        app.tap("Denmark")
        app.tap("firstCheckBox")
        app.tap("secondCheckBox")
        app.tap("btnContinue")
        // While the second login is pending, Continue is disabled.
        assertTrue(app.texts(), app.texts().contains("btnContinue \"Continue\" (disabled)"))
        // A null answer cancels the Facebook login.
        app.answerFacebook(null)
        // The trailing newline ends the match right after the label, so the button must be listed
        // without the (disabled) suffix.
        assertTrue(app.texts(), app.texts().contains("button btnContinue \"Continue\"\n"))
        assertFalse(UserSession.instance.isLoggedIn())
    }
}
