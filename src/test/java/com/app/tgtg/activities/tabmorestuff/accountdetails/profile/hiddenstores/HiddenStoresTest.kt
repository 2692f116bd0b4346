/*
 * Opens Hidden stores from My profile and drives unlocking a store by code, removing it, a wrong
 * code, a failed load, and opening an unlocked store's item. The checks compare both the text dump
 * and the backend user's set of unlocked store ids. The KITCHEN42 code used here unlocks store s4.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import com.app.tgtg.activities.login.until
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile > Hidden stores: unlocking a store with its code, and removing it again. */
@RunWith(RobolectricTestRunner::class)
class HiddenStoresTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    @Test
    fun aCodeUnlocksTheStoreWhichCanBeRemoved() {
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemHiddenStores", "btnUnlockStore")
        app.type("codeInput", "KITCHEN42")
        app.tap("submitButton")
        // Gives the unlock request time to finish and the list to refresh before texts are read.
        app.waitFor(1000)
        var texts = app.texts()
        assertTrue(texts, texts.contains("Hidden Kitchen - Indre By") && texts.contains("The store has been unlocked"))
        // Only s4 is unlocked; the set must hold no other store.
        assertEquals(setOf("s4"), user.user.unlockedStores)
        app.tap("editButton")
        // Removal is confirmed with btnPositive in the next step, and the unlocked set must be
        // empty afterwards.
        app.tap("Remove")
        app.tap("btnPositive")
        texts = app.texts()
        assertTrue(texts, texts.contains("You have no hidden stores yet.") && !texts.contains("Hidden Kitchen"))
        assertTrue(user.user.unlockedStores.isEmpty())
    }

    @Test
    fun aWrongCodeShowsTheError() {
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemHiddenStores", "btnUnlockStore")
        app.type("codeInput", "WRONG")
        app.tap("submitButton")
        assertTrue(app.texts().contains("This code is not valid."))
        assertEquals("UnlockHiddenStoreActivity", app.current()!!.javaClass.simpleName)
    }

    @Test
    fun aFailedLoadEndsTheLoader() {
        val app = user.start("More", "moreAccountRow", "miMyProfile")
        // The backend is stopped after the profile opens, so only the hidden-stores load fails.
        user.backend.stop()
        app.tap("itemHiddenStores")
        // Polls until the unlock prompt shows, which marks the end of the failed load.
        app.until("the loader to end") { app.texts().contains("Unlock a hidden store") }
        // The loader view must be gone, not just covered, after the failure.
        assertEquals(android.view.View.GONE, app.current()!!.findViewById<android.view.View>(com.app.tgtg.R.id.loadingView).visibility)
    }

    @Test
    fun anUnlockedStoreOpensItsItem() {
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemHiddenStores", "btnUnlockStore")
        app.type("codeInput", "KITCHEN42")
        app.tap("submitButton")
        app.waitFor(1000)
        app.tap("Hidden Kitchen - Indre By")
        val screen = app.current()!!
        assertEquals("ItemViewActivity", screen.javaClass.simpleName)
        // The item opened must be the first item of store s4 in the backend's state, passed as the
        // item_id extra.
        assertEquals(user.backend.state.stores.single { it.id == "s4" }.items.first().id, screen.intent.getStringExtra("item_id"))
    }
}
