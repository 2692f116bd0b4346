package com.app.tgtg.activities.itemview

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
        for (shown in listOf("Bread and pastry bag", "Bageriet - Vesterbro", "39,00", "117,00", "5 left", "You can bring your own bag"))
            assertTrue(texts, texts.contains(shown))

        app.tap("itemViewFavIcon")
        assertTrue(signedIn.backend.state.users.values.single().favorites.contains("i11"))
    }

    @Test
    fun soldOutItemListsNearbyItemsButNotItself() {
        val app = signedIn.start()
        // The sold-out bucket is below the fold of Discover; the app opens its items the same way.
        AppSettings.openItemDetails(app.current()!!, "i22", null, "DISCOVER")
        app.settle()
        val texts = app.texts()
        assertTrue(texts, texts.contains("Nearby stores") && texts.contains("Fruit and vegetable bag"))
        assertEquals(1, Regex("\"Dairy bag\"").findAll(texts).count())
    }

    @Test
    fun unknownItemFromALinkTellsTheUserAndCloses() {
        val app = signedIn.start()
        AppSettings.openItemDetails(app.current()!!, "no-such-item", "link-1", "DEEPLINK")
        app.settle()
        assertEquals("We could not load this store.", ShadowToast.getTextOfLatestToast())
        assertFalse(app.screens().any { it is ItemViewActivity })
    }
}
