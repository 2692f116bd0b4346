/*
 * Starts with isFirstRun set through LoginTestSupport, so the app opens on onboarding, then drives
 * its ViewPager2 with the next, back, got-it and skip buttons. The pager's currentItem is read
 * after each tap. Ending the onboarding must land on LoginActivity and change the stored first-run
 * or skip state.
 */
package com.app.tgtg.activities.login.onboarding

import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.LoginTestSupport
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
import utils.AppUtils

/** A first start shows the onboarding pages; got it or skip leads on to the landing, once. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = LoginTestSupport.startBackend(firstRun = true)
    }

    @After
    fun tearDown() = LoginTestSupport.stopBackend(backend)

    @Test
    fun nextAndBackTurnThePagesAndGotItEndsTheOnboarding() {
        val app = AppDriver().start()
        assertTrue(app.current() is OnboardingActivity)
        val pager = app.current()!!.findViewById<ViewPager2>(R.id.onboardingViewPager)
        app.tap("btnNext")
        // Next moves forward one page and back moves one page: 0 to 1, then back to 0; three nexts
        // then reach page 3.
        assertEquals(1, pager.currentItem)
        app.tap("btnBack")
        assertEquals(0, pager.currentItem)
        repeat(3) { app.tap("btnNext") }
        assertEquals(3, pager.currentItem)
        app.tap("btnGotIt")
        assertTrue(app.current() is LoginActivity)
        // Got it clears the first-run state that AppUtils reads.
        assertFalse(AppUtils.isFirstRun(app.current()!!))
    }

    @Test
    fun skipLeadsToTheLanding() {
        val app = AppDriver().start()
        app.tap("btnSkip")
        assertTrue(app.current() is LoginActivity)
        // Skip records skippedFromOnboarding in the preferences.
        assertTrue(AppSettings.preferences().getBoolean("skippedFromOnboarding", false))
    }
}
