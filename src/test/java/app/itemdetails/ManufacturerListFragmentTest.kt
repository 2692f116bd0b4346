/*
 * Starts the signed-in app and walks the Manufacturers tab: an item's details screen, the
 * three-page about screen, backing out of it, and a tab with no items. signedIn is nullable and
 * set inside each test because one test needs its own data file; stop only stops a start that was
 * actually made.
 */
package app.itemdetails

import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.start.SignedInStart
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The Manufacturers tab of the main screen: manufacturers' items, their details and the about pages. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerListFragmentTest {
    private var signedIn: SignedInStart? = null

    @After
    fun stop() { signedIn?.stop() }

    @Test
    fun itemsOpenTheirDetailsAndTheAboutButtonItsThreePages() {
        // also stores the start before start() runs, so a start that fails partway is still
        // stopped.
        val app = SignedInStart().also { signedIn = it }.start()
        app.tap("Manufacturers")
        assertTrue(app.texts().contains("Chocolate box"))
        app.tap("Crisps box")
        assertEquals(ManufacturerItemDetailsActivity::class.java, app.current()!!.javaClass)
        assertTrue(app.texts().contains("Surplus Snacks - Online"))
        app.back()

        app.tap("Manufacturers")
        app.tap("btnAbout")
        assertEquals(ManufacturerAboutActivity::class.java, app.current()!!.javaClass)
        // Two Next taps and Got it pass all three about pages and return to MainActivity.
        app.tap("Next")
        assertTrue(app.texts().contains("Our mission"))
        app.tap("Next")
        app.tap("Got it")
        assertEquals(MainActivity::class.java, app.current()!!.javaClass)
    }

    @Test
    fun backOnTheFirstAboutPageLeavesTheAboutScreen() {
        val app = SignedInStart().also { signedIn = it }.start()
        app.tap("Manufacturers")
        app.tap("btnAbout")
        app.back()
        assertEquals(MainActivity::class.java, app.current()!!.javaClass)
    }

    @Test
    fun noManufacturerItemsShowsTheEmptyText() {
        // The stub backend's seed data is rewritten without any store that has a manufacturer key;
        // all other stores and keys are kept as they are.
        val seed = Json.parseToJsonElement(File("stubs/backend/data.json").readText()).jsonObject
        val stores = JsonArray(seed["stores"]!!.jsonArray.filter { it.jsonObject["manufacturer"] == null })
        val data = File.createTempFile("no-manufacturers", ".json").apply {
            // The temporary file is removed when the JVM exits.
            deleteOnExit()
            writeText(JsonObject(seed + ("stores" to stores)).toString())
        }
        val app = SignedInStart(dataFile = data).also { signedIn = it }.start()
        app.tap("Manufacturers")
        val texts = app.texts()
        assertTrue(texts, texts.contains("emptyText"))
        assertFalse(texts.contains("Crisps box"))
    }
}
