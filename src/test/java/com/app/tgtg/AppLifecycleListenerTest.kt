package com.app.tgtg

import android.app.NotificationManager
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.start.AppDriver
import com.app.tgtg.start.SignedInStart
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    @After
    fun stop() = signedIn.stop()

    /** Settles the app until [done], as the refresh runs on the network in the background. */
    private fun AppDriver.until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what after the start" }
            settle()
        }
    }

    @Test
    fun foregroundBringsTheBackendsStartupData() {
        user.profile["name"] = JsonPrimitive("Ann Berg")
        user.profile["wants_push_notifications"] = JsonPrimitive(true)
        user.itemPreferences = true
        AppConfig.instance.appSettings = null
        session.setUserSettings(UserSettings())
        // the user turned the app's notifications off on the device
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)

        val app = signedIn.start()

        app.until("impact") { AppSettings.getImpact().telvaRex != null }
        assertEquals("Ann Berg", session.userData().name)
        assertTrue(AppConfig.instance.countries().isNotEmpty())
        assertEquals("https://help.example/blog", session.userSettings().blogUrl)
        assertEquals(true, session.itemPreferences()?.enabled)
        assertTrue(AppSettings.usersettings.getBoolean(user.id + "recommendationPreferencesSaved", false))
        assertEquals("DKK", AppSettings.getImpact().telvaRex?.currency)
        // the device's setting wins and goes to the backend
        app.until("push preference sent") { user.profile["wants_push_notifications"] == JsonPrimitive(false) }
        assertEquals(false, session.userData().wantsPushNotifications())
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheDataStillComes() {
        user.profile["name"] = JsonPrimitive("Ann Berg")
        val expiredToken = session.accessToken()
        signedIn.backend.passTime(3601)

        val app = signedIn.start()

        app.until("user") { session.userData().name == "Ann Berg" }
        assertTrue(session.accessToken() != expiredToken)
        app.until("impact") { AppSettings.getImpact().telvaRex != null }
    }

    @Test
    fun aFailedUserCallKeepsTheUserAndTheRestStillComes() {
        user.profile["name"] = JsonPrimitive("Ann Berg")
        user.itemPreferences = true
        signedIn.backend.failNext("api/user/v1/")

        val app = signedIn.start()

        app.until("item preferences") { session.itemPreferences()?.enabled == true }
        assertEquals("Ann", session.userData().name)
        assertNotNull(AppConfig.instance.appSettings)
    }
}
