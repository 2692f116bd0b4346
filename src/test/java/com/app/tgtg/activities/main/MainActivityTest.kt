/*
 * Starts signed in and checks that Discover is the first tab. It then taps each other bottom tab
 * and compares the visible fragments by class name. Back from the last tab returns to Discover.
 */
package com.app.tgtg.activities.main

import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main screen's bottom tabs, from the app's start as a signed-in user with a chosen location. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun eachTabShowsItsPage() {
        val app = signedIn.start()
        val main = app.current() as MainActivity
        assertEquals(MainTab.DISCOVER, main.currentTab)
        assertTrue(app.texts().contains("Still available today"))
        // Maps each tab label to the single fragment class name that must be visible after tapping
        // it; the names are compared as strings.
        val pages = mapOf(
            "Browse" to "browse2.BrowseFragment",
            "Favourites" to "favorites.MapOverlayFragment",
            "Manufacturers" to "app.itemdetails.ManufacturerListFragment",
            "More" to "app.ui.morestuff.MoreStuffFragment",
        )
        for ((tab, page) in pages) {
            app.tap(tab)
            // Only fragments with isVisible count, so hidden fragments from earlier tabs stay out
            // of the list.
            val shown = main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.name }
            assertEquals(tab, listOf(page), shown)
        }
        // Back from the last tab, More, must return to Discover.
        app.back()
        assertEquals(MainTab.DISCOVER, main.currentTab)
    }
}
