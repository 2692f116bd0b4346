package com.app.tgtg.activities.orderview

import android.content.Intent
import backend.distanceKm
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId

/** The list of other stores' items to pick up near a pickup location, from now until midnight. */
@RunWith(RobolectricTestRunner::class)
class UpsellStoresActivityTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun listsItemsWithin3KmPickedUpBeforeMidnight() {
        val app = signedIn.start()
        val main = app.current()!!
        main.startActivity(Intent(main, UpsellStoresActivity::class.java)
            .putExtra("pickup_location", """{"latitude":55.6704,"longitude":12.552}"""))
        app.settle()
        assertEquals(UpsellStoresActivity::class.java, app.current()!!.javaClass)

        val now = System.currentTimeMillis()
        val midnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val expected = signedIn.backend.state.items.values.filter { i ->
            val (start, end) = i.pickup(now)
            i.stock > 0 && distanceKm(55.6704, 12.552, i.store.lat, i.store.lng) <= 3.0 && end >= now && start <= midnight
        }.map { it.name }
        val texts = app.texts()
        // The list shows the rows that fit on the screen: those are all expected ones, in order.
        val shown = Regex("upsellItemName \"([^\"]+)\"").findAll(texts).map { it.groupValues[1] }.toList()
        assertTrue(texts, shown.isNotEmpty() || expected.isEmpty())
        assertEquals(expected.take(shown.size), shown)
    }
}
