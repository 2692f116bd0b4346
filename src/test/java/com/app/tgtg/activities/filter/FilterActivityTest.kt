/*
 * Opens the filter screen from the Browse tab's filter bar, changes the category choice and
 * applies it, then checks what FilterStore saved and which item ids the Browse list page shows. A
 * second test saves a filter before the start and expects an empty list with the error title
 * filled in. listed reads the ids from the list page's adapter rows, skipping rows that are not
 * items.
 */
package com.app.tgtg.activities.filter

import android.widget.TextView
import app.listitems.ManufacturerRow
import browse.BrowseListFragment
import browse2.BrowseFragment
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.start.SignedInStart
import enums.DietCategory
import model.FilterState
import model.FoodCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.FilterStore

/** The filter screen, opened from the Browse tab's filter bar; Browse lists what the saved filter lets through. */
@RunWith(RobolectricTestRunner::class)
class FilterActivityTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    private fun listed(main: MainActivity): List<String?> {
        val browse = main.supportFragmentManager.fragments.first { it is BrowseFragment }
        val list = browse.childFragmentManager.fragments.filterIsInstance<BrowseListFragment>().first()
        return (0 until list.adapter.count).mapNotNull { (list.adapter.getItem(it) as? ManufacturerRow)?.item?.information?.itemId }
    }

    @Test
    fun chosenCategoryIsSavedAndBrowseListsOnlyIt() {
        val app = signedIn.start()
        app.tap("Browse")
        val main = app.current() as MainActivity
        app.tap("Filter")
        app.waitFor(1000)
        // The tap after the wait is the one that must open FilterActivity, as the cast below
        // requires.
        app.tap("Filter")
        val screen = app.current() as FilterActivity
        app.tap("Meals")
        app.tap("Show all")
        // Show all empties the category set even after Meals was picked.
        assertTrue(screen.viewModel.filter.categories.isEmpty())
        app.tap("Bread & pastries")
        app.tap("btnPositive")
        // Applying the filter returns to the same MainActivity instance.
        assertSame(main, app.current())
        assertEquals(setOf(FoodCategory.BAKED_GOODS), FilterStore.get().categories)
        // Of the Browse ids, only i11 and i12 pass the bread and pastries category.
        assertEquals(listOf("i11", "i12"), listed(main))
    }

    @Test
    fun filterThatLetsNothingThroughShowsTheEmptyState() {
        // Bread and pastries combined with vegan lets no item through.
        FilterStore.save(FilterState(categories = mutableSetOf(FoodCategory.BAKED_GOODS), dietPreferences = mutableSetOf(DietCategory.VEGAN)))
        val app = signedIn.start()
        app.tap("Browse")
        assertEquals(emptyList<String>(), listed(app.current() as MainActivity))
        assertTrue((app.find("cpsErrorTitle") as TextView).text.isNotEmpty())
    }
}
