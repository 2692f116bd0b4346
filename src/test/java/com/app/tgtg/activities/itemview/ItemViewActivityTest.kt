/*
 * Drives the item detail screen through SignedInStart and asserts on the screen's texts, the
 * backend's recorded state and toasts. It reaches the screen either by tapping a Discover row or
 * by calling AppSettings.openItemDetails as the app does. Each test starts the app afresh, and
 * @After stops it.
 */
package com.app.tgtg.activities.itemview

import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import settings.AppSettings

/** The item screen, opened from Discover as a user would. */
@RunWith(RobolectricTestRunner::class)
class ItemViewActivityTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun itemFromDiscoverShowsItsDetailsAndBecomesAFavourite() {
        val app = signedIn.start()
        app.tap("Bread and pastry bag")
        assertEquals(ItemViewActivity::class.java, app.current()!!.javaClass)
        val texts = app.texts()
        // Each expected string is checked against the whole dump of texts, which doubles as the
        // assertion message, so a failure shows what was on screen.
        for (shown in listOf("Bread and pastry bag", "Bageriet - Vesterbro", "39,00", "117,00", "5 left", "You can bring your own bag"))
            assertTrue(texts, texts.contains(shown))

        app.tap("itemViewFavIcon")
        // The tap must reach the backend: its state must hold exactly one user (single() fails
        // otherwise), and that user's favourites must now include the item id.
        assertTrue(signedIn.backend.state.users.values.single().favorites.contains("i11"))
    }

    @Test
    fun allergensButtonShowsThePopupWithTheStoresLink() {
        // The favourite is set on the user before start is called; start is then handed the item
        // row and the allergens button by name.
        signedIn.user.favorites += "i31"
        val app = signedIn.start("Sushi box", "allergensBtn")
        val text = (app.find("tvDescription") as TextView).text as Spanned
        assertTrue(text.toString(), text.startsWith("The contents of a surplus bag are a surprise"))
        // Exactly one URLSpan must cover the description, because single() fails on none or
        // several.
        assertEquals("https://help.example/allergens/s3", text.getSpans(0, text.length, URLSpan::class.java).single().url)
    }

    @Test
    fun soldOutItemListsNearbyItemsButNotItself() {
        val app = signedIn.start()
        // The sold-out bucket is below the fold of Discover; the app opens its items the same way.
        AppSettings.openItemDetails(app.current()!!, "i22", null, "DISCOVER")
        app.settle()
        val texts = app.texts()
        assertTrue(texts, texts.contains("Nearby stores") && texts.contains("Fruit and vegetable bag"))
        // Counting the quoted title checks that the sold-out item is left out of the nearby list:
        // there must be exactly one match.
        assertEquals(1, Regex("\"Dairy bag\"").findAll(texts).count())
    }

    @Test
    fun unknownItemFromALinkTellsTheUserAndCloses() {
        val app = signedIn.start()
        // Passes an id the backend does not know, with a link id and the DEEPLINK source.
        AppSettings.openItemDetails(app.current()!!, "no-such-item", "link-1", "DEEPLINK")
        app.settle()
        assertEquals("We could not load this store.", ShadowToast.getTextOfLatestToast())
        // After the toast, no ItemViewActivity may remain among the open screens.
        assertFalse(app.screens().any { it is ItemViewActivity })
    }
}
