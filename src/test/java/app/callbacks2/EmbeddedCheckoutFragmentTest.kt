package app.callbacks2

import app.api.ApiClientProvider
import app.payment.FailTimeOut
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.start.AppDriver
import com.app.tgtg.start.SignedInStart
import kotlinx.coroutines.runBlocking
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The checkout sheet and the payment sheet, reached from an item's Reserve button. The billing
 * service leaves a payment pending; only the test's own markPaid settles it.
 */
@RunWith(RobolectricTestRunner::class)
class EmbeddedCheckoutFragmentTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    /** Discover, the bread bag, Reserve, past the allergens notice to the quantity step. */
    private fun toQuantityStep(): AppDriver {
        val app = signedIn.start()
        app.tap("Bread and pastry bag")
        app.tap("btnPositive")
        app.tap("btnAllergensPositive")
        return app
    }

    private fun paymentSheet(app: AppDriver) =
        (app.current() as AppCompatActivity).supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment

    @Test
    fun paidPurchaseEndsOnTheSuccessScreen() {
        val app = toQuantityStep()
        repeat(3) { app.tap("ivIncreaseQuantity") }
        // The bag's limit is 2 a user, so the quantity stops there.
        assertEquals("2", (app.find("tvSelectedQuantity") as TextView).text.toString())
        assertTrue(app.texts().contains("78,00"))
        // The saved active card is the default method.
        assertEquals("Pay with Visa •••• 4242", (app.find("btnBuy") as TextView).text.toString())
        app.tap("btnBuy")
        app.tap("btnPay")
        val order = signedIn.backend.state.orders.values.single()
        assertEquals(2, order.quantity)

        signedIn.backend.markPaid(order.id)
        repeat(2) { app.waitFor(2500) }
        assertEquals(PurchaseSuccessActivity::class.java, app.current()!!.javaClass)
        assertTrue(app.texts().contains("You saved a surplus bag!"))

        // Its share button shares the item's link through the system's chooser.
        app.tap("Generic")
        val chooser = (app.current() as PurchaseSuccessActivity).viewModel.shareIntent.value!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://share.example/item/i11", shared.getStringExtra(Intent.EXTRA_TEXT))
        // The share sets the view model's manufactureFlag, which retitles the screen.
        assertTrue(app.texts().contains("Thanks for your order!"))
    }

    @Test
    fun unpaidPurchaseEndsFailed() {
        val app = toQuantityStep()
        app.tap("btnBuy")
        app.tap("btnPay")
        val sheet = paymentSheet(app)
        repeat(12) { app.waitFor(2500) }
        assertEquals(FailTimeOut, sheet.viewModel.getPaymentState().value)
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertEquals("PENDING", signedIn.backend.state.orders.values.single().paymentState)
    }

    @Test
    fun reservationOverTheUsersLimitIsRefused() {
        // One bag of the two allowed is already reserved, so two more are over the limit.
        runBlocking { ApiClientProvider.instance!!.api.createOrder("i11", CreateOrderRequest(1)) }
        val app = toQuantityStep()
        app.tap("ivIncreaseQuantity")
        app.tap("btnBuy")
        assertTrue(app.texts(), app.texts().contains("Limit reached"))
        assertEquals(1, signedIn.backend.state.orders.size)
        assertFalse(app.texts().contains("btnPay \""))
    }

    @Test
    fun backFromThePaymentListReturnsToTheQuantityStepThenCloses() {
        val app = toQuantityStep()
        app.tap("btnPaymentOther")
        assertTrue(app.texts().contains("paymentName \"PAYPAL\""))
        app.back()
        assertTrue(app.texts().contains("btnBuy \"Pay with Visa"))
        app.back()
        assertFalse(app.texts().contains("btnBuy"))
    }

    @Test
    fun fakeDoorMethodOnlyAsksAndItsOkClosesTheDialog() {
        val app = toQuantityStep()
        app.tap("btnPaymentOther")
        app.tap("MobilePay")
        assertTrue(app.texts(), app.texts().contains("Pay with MobilePay"))
        app.tap("okBtn")
        assertFalse(app.texts().contains("Pay with MobilePay"))
        assertTrue(app.texts().contains("paymentName \"PAYPAL\""))
    }

    @Test
    fun methodPickedFromTheListIsTheOnePaidWith() {
        val app = toQuantityStep()
        app.tap("btnPaymentOther")
        app.tap("PAYPAL")
        assertEquals("PAYPAL", (app.find("tvTitle") as TextView).text.toString())
        app.tap("btnPay")
        assertEquals("AUTHORIZATION_INITIATED", signedIn.backend.state.orders.values.single().paymentState)
    }
}
