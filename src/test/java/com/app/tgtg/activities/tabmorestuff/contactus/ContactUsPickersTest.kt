/*
 * Creates an order first, then opens the contact form from a help answer and picks a reason, a
 * topic and that order. The picked values must reach the single stored ticket as upper-case codes
 * together with the order's id.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import com.app.tgtg.start.SignedInStart
import com.app.tgtg.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The contact form's pickers: a bad order's reason, its topic and the order itself go with the message. */
@RunWith(RobolectricTestRunner::class)
class ContactUsPickersTest {
    private val user = SignedInStart()

    @After fun stop() = user.stop()

    @Test
    fun theReasonTopicAndOrderPickedAreSent() {
        val id = user.order()
        val app = AppDriver().start()
        listOf("More", "moreHelpRow", "somethingElseLayout", "How does the app work?", "layoutNeedHelp").forEach { app.tap(it) }
        app.tap("reasonPicker"); app.tap("Bad order experience")
        app.tap("topicPicker"); app.tap("Store closed")
        // Taps the order row by the " · " separator in its label, which picks the order created
        // above.
        app.tap("orderPicker"); app.tap(" · ")
        app.type("message", "The shop was shut")
        app.tap("sendButton")
        val ticket = user.backend.state.tickets.single()
        // Ticket values are JSON elements whose toString keeps the quotes, so they are trimmed
        // before comparing.
        fun field(name: String) = ticket[name].toString().trim('"')
        assertEquals("BAD_ORDER_EXPERIENCE", field("reason"))
        assertEquals("STORE_CLOSED", field("topic"))
        assertEquals(id, field("order_id"))
    }
}
