/*
 * Buys a bag with a saved card whose issuer asks for a challenge, then checks the challenge
 * screen. It types a code into its input and cancels, and finally reads the order's payment state
 * from the backend's in-memory state.
 */
package com.solretix.a

import android.widget.EditText
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stand-in's saved card whose issuer asks for 3-D Secure (a text challenge, EMV UI type "01"): paying with it opens the challenge screen. */
@RunWith(RobolectricTestRunner::class)
class ChallengeActivityTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun challengeShowsTakesTheCodeAndCancelEndsIt() {
        val app = signedIn.start("Bread and pastry bag", "btnPositive", "btnAllergensPositive", "btnPaymentOther", "Visa •••• 3155", "btnPay")
        assertEquals(ChallengeActivity::class.java, app.current()!!.javaClass)
        val texts = app.texts()
        // These four strings are the challenge_info_header, challenge_info_text,
        // challenge_info_label and submit_authentication_label that the pay route returns in its
        // action.
        for (shown in listOf("Purchase authentication", "Enter the code your bank sent you.", "Code", "Submit"))
            assertTrue(texts, texts.contains(shown))

        app.type("challenge_input", "4711")
        assertEquals("4711", (app.find("challenge_input") as EditText).text.toString())

        app.tap("challenge_cancel")
        assertTrue(app.current() !is ChallengeActivity)
        // AWAITING_ACTION is set by pay only when a card's challenge matched, and
        // additionalAuthorization would have turned it into PENDING. So cancelling sent no code.
        // single() also fails unless exactly one order exists.
        assertEquals("AWAITING_ACTION", signedIn.backend.state.orders.values.single().paymentState)
    }
}
