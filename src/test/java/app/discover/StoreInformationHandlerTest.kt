/*
 * Opens the store information dialog from a Discover card's store line, once with the backend up
 * and once after it is stopped, and checks the dialog's text. tapStoreLine scrolls to the card's
 * row, clicks the store name and waits a second for the fetch to answer.
 */
package app.discover

import android.os.Looper
import android.view.View
import com.app.tgtg.start.AppDriver
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A Discover card's store line opens the store information dialog (the store fetched with fetchStore). */
@RunWith(RobolectricTestRunner::class)
class StoreInformationHandlerTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    private fun AppDriver.tapStoreLine(): String {
        val list = find("bucketListRecyclerView") as androidx.recyclerview.widget.RecyclerView
        list.scrollToPosition(2)
        shadowOf(Looper.getMainLooper()).idle()
        val store: View = find("Bageriet - Vesterbro")
        store.performClick()
        waitFor(1000)
        return texts()
    }

    @Test
    fun storeLineShowsTheStoreWithItsOtherOffers() {
        val texts = signedIn.start().tapStoreLine()
        // Either of the store's items may be listed as the other offer, so either text is
        // accepted.
        assertTrue(texts, texts.contains("Also at this store: Cake bag") || texts.contains("Also at this store: Bread and pastry bag"))
    }

    @Test
    fun storeThatCannotBeFetchedShowsTheError() {
        val app = signedIn.start()
        // Stopped after start, so Discover has already loaded but the store fetch fails.
        signedIn.backend.stop()
        val texts = app.tapStoreLine()
        assertTrue(texts, texts.contains("Our servers are busy right now."))
    }
}
