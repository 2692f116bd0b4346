/*
 * Drives the Browse tab of a signed-in app and reads its pages straight from the fragment
 * managers: the list page's adapter rows give item ids, and the map page's items and markers show
 * what was loaded. The tests check the ids listed near the chosen location, that choosing the map
 * is saved as the start page, that the location header slides back once the pins load, that it
 * follows a radius change after being detached and reattached, and that clearing a saved filter
 * brings back the full list.
 */
package browse2

import app.listitems.ManufacturerRow
import browse.BrowseListFragment
import com.app.tgtg.activities.login.until
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.start.SignedInStart
import map.MapFragment
import model.FilterState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession
import settings.AppSettings
import storage.FilterStore

/** The Browse tab's list and map pages, filter bar and location header, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class BrowseFragmentTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    /**
     * The list and map pages live in the child manager of the BrowseFragment; first throws if
     * Browse has not been shown yet.
     */
    private fun pages(main: MainActivity) =
        main.supportFragmentManager.fragments.first { it is BrowseFragment }.childFragmentManager.fragments

    /** The ids of the items the list page holds, top to bottom. */
    private fun listed(main: MainActivity): List<String?> {
        val list = pages(main).filterIsInstance<BrowseListFragment>().first()
        // Rows that are not ManufacturerRow, or carry no item id, are dropped by mapNotNull, so
        // only real item ids remain in order.
        return (0 until list.adapter.count).mapNotNull { (list.adapter.getItem(it) as? ManufacturerRow)?.item?.information?.itemId }
    }

    @Test
    fun listAndMapPagesOfTheItemsNearTheChosenLocation() {
        val app = signedIn.start()
        app.tap("Browse")
        val main = app.current() as MainActivity
        assertEquals(listOf("i11", "i12", "i21", "i22", "i31", "i51"), listed(main))
        val texts = app.texts()
        assertTrue(texts, texts.contains("Chosen location") && texts.contains("Bread and pastry bag"))

        app.tap("Map")
        val map = pages(main).filterIsInstance<MapFragment>().first()
        assertEquals(6, map.items.size)
        assertTrue(map.mapAdapter.markers.isNotEmpty())
        // Choosing the map saves page index 1 under the user id followed by "_browseStartPage"; 0
        // is read back when nothing was saved.
        assertEquals(1, AppSettings.usersettings.getInt(UserSession.instance.userData().userId + "_browseStartPage", 0))
    }

    @Test
    fun mapLocationHeaderReturnsToItsPlaceOnceThePinsLoad() {
        val app = signedIn.start()
        app.tap("Browse")
        app.tap("Map")
        val map = pages(app.current() as MainActivity).filterIsInstance<MapFragment>().first()
        // Polls until the markers exist, then waits 600 ms for the header to animate back to
        // translationY 0.
        app.until("the pins") { map.mapAdapter.markers.isNotEmpty() }
        app.waitFor(600)
        assertEquals(0f, app.find("locationLayout").translationY)
    }

    @Test
    fun locationHeaderFollowsANewRadiusAfterItIsReattached() {
        val app = signedIn.start()
        app.tap("Browse")
        val header = (app.current() as MainActivity).findViewById<com.app.tgtg.customview.LocationHeaderView>(com.app.tgtg.R.id.locationView)
        val parent = header.parent as android.view.ViewGroup
        val index = parent.indexOfChild(header)
        // Removing the header and adding it back at its old index detaches and reattaches it, so
        // the radius check covers listeners set up again on reattachment.
        parent.removeView(header)
        parent.addView(header, index)
        AppSettings.setSelectedRadius(30.0)
        // The header listens under the key of the process's first signed-in user, which may be an earlier test's.
        AppSettings.usersettings.edit().putLong(com.app.tgtg.customview.LocationHeaderView.SELECTED_RADIUS_KEY, 30.0.toBits()).apply()
        app.waitFor(100)
        assertTrue(header.binding.itemName.text.toString(), header.binding.itemName.text.contains("30"))
    }

    @Test
    fun filterBarClearShowsEverythingAgain() {
        // With sold-out items hidden, i22 drops out of the six ids, so it is the sold-out item in
        // the test data.
        FilterStore.save(FilterState(hideSoldOut = true))
        val app = signedIn.start()
        app.tap("Browse")
        val main = app.current() as MainActivity
        assertEquals(listOf("i11", "i12", "i21", "i31", "i51"), listed(main))
        // The bar counts one active filter, the hideSoldOut saved above.
        app.tap("Filter (1)")
        app.tap("Clear")
        assertEquals(listOf("i11", "i12", "i21", "i22", "i31", "i51"), listed(main))
        // Clearing also resets the stored filter to the defaults, not just the shown list.
        assertEquals(FilterState(), FilterStore.get())
    }
}
