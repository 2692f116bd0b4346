package com.app.tgtg.activities.tabmorestuff.telvarex

import android.view.View
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Money saved (getTelvaRex): the total and a card per month; no orders, nothing saved. Opened from the More tab. */
@RunWith(RobolectricTestRunner::class)
class TelvaRexActivityTest {
    private val user = SignedInStart()

    @After
    fun stop() = user.stop()

    /** The More tab's "Money saved" row opens the screen. */
    private fun open(): TelvaRexActivity = user.start("More", "Money saved").also { it.waitFor(500) }.current() as TelvaRexActivity

    @Test
    fun moneySavedShowsTheTotalAndTheMonths() {
        val item = user.backend.state.orders[user.order(2)]!!.item
        val screen = open()
        assertEquals("${(item.value - item.price) * 2 / 100},00 kr.", screen.binding.emptyStateBinding.value.text.toString().replace(Regex("\\p{Zs}"), " "))
        assertEquals(1, screen.adapter.items.size)
        assertEquals(View.VISIBLE, screen.binding.itemList.visibility)
    }

    @Test
    fun noOrdersShowsNothingSaved() {
        val screen = open()
        assertEquals("0,00 kr.", screen.binding.emptyStateBinding.value.text.toString().replace(Regex("\\p{Zs}"), " "))
        assertEquals(0, screen.adapter.items.size)
    }
}
