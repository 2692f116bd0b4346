package app.ui

import com.app.tgtg.start.AppDriver
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A card saved with Braintree is paid with its security code, asked for on the payment sheet. */
@RunWith(RobolectricTestRunner::class)
class CvcBottomSheetTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun savedBraintreeCardAsksForAFullSecurityCode() {
        val app: AppDriver = signedIn.start("Bread and pastry bag", "btnPositive", "btnAllergensPositive", "btnPaymentOther", "Visa •••• 1881", "btnPay")
        assertTrue(app.texts(), app.texts().contains("Enter the security code (CVC) of your card Visa •••• 1881"))

        // Two digits are too short: Pay stays off.
        app.type("cvcInputField", "12")
        assertThrows(AppDriver.NotFound::class.java) { app.tap("btnPay") }
        // Back closes the sheet without paying; Pay on the payment sheet asks again.
        app.back()
        assertTrue(app.texts().contains("Enter the security code").not())
        app.tap("btnPay")

        app.type("cvcInputField", "123")
        app.tap("btnPay")
        app.waitFor(1000)
        assertTrue(app.texts().contains("Enter the security code").not())
        // Braintree, given no token by the app, refuses the card: the sheet says so and the order stays unpaid.
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        val order = signedIn.backend.state.orders.values.single()
        assertEquals(null, order.paymentState)
        assertEquals("NEW", order.state)
    }
}
