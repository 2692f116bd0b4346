package com.solretix.a

import android.widget.EditText
import com.app.tgtg.start.SignedInStart
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A saved card whose issuer asks for 3-D Secure: paying with it opens the challenge screen. */
@RunWith(RobolectricTestRunner::class)
class ChallengeActivityTest {
    private lateinit var signedIn: SignedInStart

    @Before
    fun signIn() {
        signedIn = SignedInStart()
        // The stand-in's test card: its issuer asks a text challenge (EMV UI type "01").
        synchronized(signedIn.backend.state) {
            signedIn.user.cards.add(0, buildJsonObject {
                put("card_identifier", "card-visa-3155"); put("payment_type", "CREDITCARD")
                put("display_value", "Visa •••• 3155"); put("expires", "2034-12"); put("challenge", "01")
            })
        }
    }

    @After
    fun stop() = signedIn.stop()

    @Test
    fun challengeShowsTakesTheCodeAndCancelEndsIt() {
        val app = signedIn.start("Bread and pastry bag", "btnPositive", "btnAllergensPositive", "btnBuy", "btnPay")
        assertEquals(ChallengeActivity::class.java, app.current()!!.javaClass)
        val texts = app.texts()
        for (shown in listOf("Purchase authentication", "Enter the code your bank sent you.", "Code", "Submit"))
            assertTrue(texts, texts.contains(shown))

        app.type("challenge_input", "4711")
        assertEquals("4711", (app.find("challenge_input") as EditText).text.toString())

        app.tap("challenge_cancel")
        assertTrue(app.current() !is ChallengeActivity)
        assertEquals("AWAITING_ACTION", signedIn.backend.state.orders.values.single().paymentState)
    }
}
