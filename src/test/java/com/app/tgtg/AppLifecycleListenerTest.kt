package com.app.tgtg

import android.app.NotificationManager
import android.os.Looper
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.start.SignedInStart
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.AppConfig
import session.UserSession
import settings.AppSettings

/**
 * When the app comes to the foreground with a signed-in user, AppLifecycleListener (on the process
 * lifecycle) refreshes the startup data from the backend into the app's stores.
 */
@RunWith(RobolectricTestRunner::class)
class AppLifecycleListenerTest {
    private val signedIn = SignedInStart()
    private val user = signedIn.user
    private val session = UserSession.instance

    /** Runs the main looper until [done]: the calls run on the network in the background. */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    /** The login's own follow-up (profile update, item preferences, impact) ends first, then the impact is forgotten. */
    @Before
    fun loginSettles() {
        until("impact after the login") { AppSettings.getImpact().telvaRex != null }
        AppSettings.setImpact(Impact())
    }

    @After
    fun stop() = signedIn.stop()

    @Test
    fun foregroundBringsTheBackendsStartupData() {
        user.profile["name"] = JsonPrimitive("Ann Berg")
        user.profile["wants_push_notifications"] = JsonPrimitive(true)
        user.itemPreferences = true
        AppConfig.instance.appSettings = null
        session.setUserSettings(UserSettings())
        // the user turned the app's notifications off on the device
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        signedIn.start()

        until("impact after the start") { AppSettings.getImpact().telvaRex != null }
        assertEquals("Ann Berg", session.userData().name)
        assertTrue(AppConfig.instance.countries().isNotEmpty())
        assertEquals("https://help.example/blog", session.userSettings().blogUrl)
        assertEquals(true, session.itemPreferences()?.enabled)
        assertTrue(AppSettings.usersettings.getBoolean(user.id + "recommendationPreferencesSaved", false))
        // the device's setting wins and goes to the backend
        assertEquals(JsonPrimitive(false), user.profile["wants_push_notifications"])
        assertEquals(false, session.userData().wantsPushNotifications())
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheDataStillComes() {
        user.profile["name"] = JsonPrimitive("Ann Berg")
        val expiredToken = session.accessToken()
        signedIn.backend.passTime(3601)

        signedIn.start()

        until("user after the start") { session.userData().name == "Ann Berg" }
        assertTrue(session.accessToken() != expiredToken)
        until("impact after the start") { AppSettings.getImpact().telvaRex != null }
    }

    @Test
    fun aFailedUserCallKeepsTheUserAndTheRestStillComes() {
        user.profile["name"] = JsonPrimitive("Ann Berg")
        signedIn.backend.failNext("api/user/v1/")

        signedIn.start()

        until("impact after the start") { AppSettings.getImpact().telvaRex != null }
        assertEquals("Me", session.userData().name)
        assertNotNull(AppConfig.instance.appSettings)
    }
}
