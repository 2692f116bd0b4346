/*
 * Checks the landing's hidden server picker against a Backend that LoginTestSupport starts for
 * each test; the support object also points the API client at that backend and resets it
 * afterwards. The test taps the artwork, waits for the picker to list the local backend, and
 * confirms the switch through a dialog. It then reads the saved server back from AppSettings as
 * JSON.
 */
package com.app.tgtg.activities.login

import backend.Backend
import com.app.tgtg.model.remote.Server
import com.app.tgtg.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.AppSettings

/** The landing: its sign-in buttons, and the server picker that seven taps on the artwork open. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = LoginTestSupport.startBackend()
    }

    @After
    fun tearDown() = LoginTestSupport.stopBackend(backend)

    @Test
    fun sevenTapsOpenTheServerPickerWhichSwitchesTheServer() {
        val app = AppDriver().start()
        // Six taps are one short, so the picker must not be shown yet.
        repeat(6) { app.tap("ivFruitBackground") }
        assertFalse(app.texts().contains("rgServerSelector"))
        app.tap("ivFruitBackground")
        // The server list fills in asynchronously, so the test polls until the entry appears.
        app.until("the stand-in's server listed") { app.texts().contains("Local stand-in") }
        app.tap("Local stand-in")
        app.tap("btnConfirm")
        assertTrue(app.texts(), app.texts().contains("You are changing from Test to Local stand-in"))
        app.tap("btnPositive")
        val saved = Server.fromJson(AppSettings.appsettings.getString("currentServer", null))
        assertEquals("Local stand-in", saved!!.name)
        // The saved server's domain must be this test's backend URL, which is on a free port.
        assertEquals(backend.url, saved.domain)
        // After confirming, the picker is gone.
        assertFalse(app.texts().contains("rgServerSelector"))
    }
}
