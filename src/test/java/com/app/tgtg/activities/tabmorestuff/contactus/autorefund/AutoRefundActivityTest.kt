/*
 * Seeds a ticket whose refunding_uuid matches the id passed to the screen, and launches
 * AutoRefundActivity directly with Robolectric. Choosing the refund must store its type on that
 * ticket. Back must set result code 1002. Background work is given time through settle before the
 * ticket is checked.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import android.content.Intent
import android.os.Looper
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.start.SignedInStart
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The refund offer after a support request about a paid order (the ticket's refunding id comes
 * with the screen): the user's choice is sent, and back reports 1002.
 */
@RunWith(RobolectricTestRunner::class)
class AutoRefundActivityTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    private fun open(): AutoRefundActivity {
        // The user id and refunding_uuid tie the ticket to this user and to the r1 response passed
        // below.
        user.backend.state.tickets += JsonObject(mapOf("user_id" to JsonPrimitive(user.user.id), "refunding_uuid" to JsonPrimitive("r1")))
        val intent = Intent().putExtra("supportTicketResponse", ConsumerSupportResponse("r1"))
        // setup runs the activity through create, start and resume, so its views are ready to
        // click.
        return Robolectric.buildActivity(AutoRefundActivity::class.java, intent).setup().get()
    }

    /**
     * Twenty rounds of a 25 ms sleep plus an idle of the main looper, about 500 ms, let background
     * work post its result.
     */
    private fun settle() = repeat(20) { Thread.sleep(25); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theChosenRefundIsSent() {
        val activity = open()
        // btnNegative is the choice the assertion expects to be stored as ORIGINAL_PAYMENT.
        activity.findViewById<View>(R.id.btnNegative).performClick()
        settle()
        assertEquals(JsonPrimitive("ORIGINAL_PAYMENT"), user.backend.state.tickets.single()["refund_type"])
    }

    @Test
    fun backReports1002() {
        val activity = open()
        activity.onBackPressed()
        // shadowOf gives the result code the activity set before finishing.
        assertEquals(1002, shadowOf(activity).resultCode)
    }
}
