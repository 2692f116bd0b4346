/*
 * Opens the order history from More and checks it in three states. With two orders it shows a
 * month summary, rows that span the list, and a row that opens OrderActivity. With the backend
 * stopped after a first load, reopening still shows the fetched data under one month header. With
 * no orders it shows the empty state.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import android.view.View
import com.app.tgtg.start.SignedInStart
import com.app.tgtg.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The order history (listOrdersMonthly): a month with its orders, a row opens the order; offline the orders fetched before; no orders shows the empty state. */
@RunWith(RobolectricTestRunner::class)
class OrderListActivityTest {
    private val user = SignedInStart()

    @After
    fun stop() = user.stop()

    private fun openHistory() = AppDriver().start().apply { tap("More"); tap("Your orders") }

    @Test
    fun historyShowsTheMonthAndARowOpensTheOrder() {
        user.order(2)
        val app = openHistory()
        val texts = app.texts()
        assertTrue(texts, texts.contains("2 surplus bags saved") && texts.contains("Collect on"))
        val list = app.current() as OrderListActivity
        // Compares the row's parent width with the list width, so a narrower row fails.
        assertEquals(list.binding.rvOrders.width, (app.find("cardView").parent as View).width) // the row spans the list
        app.tap("cardView")
        assertEquals("OrderActivity", app.current()!!.javaClass.simpleName)
    }

    @Test
    fun offlineTheOrdersFetchedBeforeStillShow() {
        user.order(2)
        // The first visit fetches the orders; the backend stops only after going back, so the
        // reopened list can use only what was fetched before.
        openHistory().apply { back(); user.backend.stop(); tap("Your orders") }.also { app ->
            val texts = app.texts()
            assertTrue(texts, texts.contains("1 surplus bags saved") && texts.contains("Bageriet - Vesterbro"))
            // The alternation also matches month names, but only tvMonth matches are counted. For
            // example, a dump holding tvMonth with "December" gives two matches and a count of 1.
            assertEquals(texts, 1, Regex("December|January|tvMonth").findAll(texts).count { it.value == "tvMonth" })
        }
    }

    @Test
    fun emptyHistoryShowsTheEmptyState() {
        val list = openHistory().current() as OrderListActivity
        assertEquals(View.VISIBLE, list.binding.errorView.visibility)
        // The list itself must be gone, not just empty, while the error view shows.
        assertEquals(View.GONE, list.binding.rvOrders.visibility)
    }
}
