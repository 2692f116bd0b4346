/*
 * Reaches the delivery address form from the Manufacturers tab through toAddressForm, then checks
 * what is saved on the backend order and what the screen shows. Each test starts fresh from
 * SignedInStart. The order already exists on the backend before the address is entered, which is
 * why the empty-form test can read its address as null.
 */
package app.ui

import com.app.tgtg.start.AppDriver
import com.app.tgtg.start.SignedInStart
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A manufacturer's item is delivered: after reserving, the checkout asks for the delivery address, then shows the order. */
@RunWith(RobolectricTestRunner::class)
class CheckoutDialogFragmentTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    /** Manufacturers tab, the crisps box, its reserve bar (it slides in), Continue on the checkout sheet. */
    private fun toAddressForm(): AppDriver {
        val app = signedIn.start()
        app.tap("Manufacturers")
        app.tap("Crisps box")
        // 1500 ms lets the reserve bar finish sliding in before btnPositiveMnu is tapped.
        app.waitFor(1500)
        app.tap("btnPositiveMnu")
        app.tap("btnAllergensPositive")
        app.tap("Continue")
        assertTrue(app.texts().contains("Delivery address"))
        return app
    }

    @Test
    fun addressSavedToTheOrderThenTheOverviewShowsIt() {
        val app = toAddressForm()
        app.type("etAddressOne", "Istedgade 1")
        app.type("etPostalCode", "1650")
        app.type("etCity", "København")
        app.tap("btnContinue")

        val order = signedIn.backend.state.orders.values.single()
        assertEquals("Istedgade 1", order.address!!["address1"]!!.jsonPrimitive.content)
        val texts = app.texts()
        // Each value is checked on its own, with the screen's texts as the message, so a failure
        // shows what was actually on screen.
        for (shown in listOf("Order overview", "Crisps box", "99,00", "Quantity: 1", "Istedgade 1", "1650 København", "me@example.com"))
            assertTrue(texts, texts.contains(shown))
    }

    @Test
    fun payWithTheSavedCardGoesOnToThePaymentSheet() {
        val app = toAddressForm()
        app.type("etAddressOne", "Istedgade 1")
        app.type("etPostalCode", "1650")
        app.type("etCity", "København")
        app.tap("btnContinue")
        app.tap("btnBuy")
        app.tap("btnPay")
        // Paying goes straight on with the saved card, with no choice from the list, and the
        // order's payment state shows that authorization was started.
        assertEquals("AUTHORIZATION_INITIATED", signedIn.backend.state.orders.values.single().paymentState)
    }

    @Test
    fun theAddressStepStillWorksAfterTheScreenIsRecreated() {
        val app = toAddressForm()
        // Recreating the activity while the form is shown checks that the address step survives
        // the screen being rebuilt.
        app.current()!!.recreate()
        app.waitFor(500)
        app.type("etAddressOne", "Istedgade 1")
        app.type("etPostalCode", "1650")
        app.type("etCity", "København")
        app.tap("btnContinue")
        assertTrue(app.texts(), app.texts().contains("Order overview"))
    }

    @Test
    fun emptyRequiredFieldsAreMarkedAndNothingIsSaved() {
        val app = toAddressForm()
        app.tap("btnContinue")
        // Three Required errors, one for each field the other tests fill in, and the order's
        // address stays null.
        assertEquals(3, Regex("textinput_error \"Required\"").findAll(app.texts()).count())
        assertNull(signedIn.backend.state.orders.values.single().address)
    }
}
