/*
 * Starts a signed-in app whose user has i11 as a favourite and checks the Favourites tab against
 * the backend. The list shows the item, and tapping favIcon removes it on the server and brings up
 * the empty state. A first load that fails recovers through the error's retry button.
 */
package favorites

import android.view.View
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Favourites tab: the user's favourites bucket, a favourite taken off, the empty state, a retry after a failed load. */
@RunWith(RobolectricTestRunner::class)
class MapOverlayFragmentTest {
    private val signedIn = SignedInStart(favorites = listOf("i11"))

    @After
    fun stop() = signedIn.stop()

    @Test
    fun favouriteListedThenTakenOffLeavesTheEmptyState() {
        val app = signedIn.start()
        app.tap("Favourites")
        val texts = app.texts()
        assertTrue(texts, texts.contains("Your favourites") && texts.contains("Bread and pastry bag"))

        app.tap("favIcon")
        // Reads the favourites from the server's state, so this checks that the removal reached
        // the backend and not just the view.
        assertTrue(signedIn.user.favorites.isEmpty())
        assertFalse(app.texts().contains("Bread and pastry bag"))
        // Finds the tab among MainActivity's fragments; first throws if none is a
        // MapOverlayFragment.
        val tab = (app.current() as MainActivity).supportFragmentManager.fragments.first { it is MapOverlayFragment } as MapOverlayFragment
        assertEquals(View.VISIBLE, tab.binding!!.emptyStateBinding.root.visibility)
    }

    @Test
    fun failedLoadOffersARetryThatLoadsTheList() {
        // failNext makes only the next call to the bucket path answer 503, so the tab's first load
        // fails and the retry's call succeeds.
        signedIn.backend.failNext("api/discover/v1/bucket")
        val app = signedIn.start()
        app.tap("Favourites")
        assertFalse(app.texts().contains("Bread and pastry bag"))
        app.tap("errorActionBtn")
        assertTrue(app.texts().contains("Bread and pastry bag"))
    }
}
