/*
 * Each test opens Payment methods by tapping a path of ids from the signed-in start. It then acts
 * on that screen and checks both the rendered texts and the backend's copy of the user. Deleting
 * the Visa card ending in 4242 must leave the other three cards in their order. A valid voucher
 * code adds a voucher whose row opens its details, while a rejected code or a stopped backend
 * shows its error and adds nothing.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import com.app.tgtg.activities.login.until
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** More > Account details > Payment methods: the saved cards, deleting one, and vouchers. */
@RunWith(RobolectricTestRunner::class)
class PaymentDetailTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    @Test
    fun savedCardsShowAndOneIsDeleted() {
        val app = user.start("More", "moreAccountRow", "miPaymentMethods")
        assertTrue(app.texts().contains("Visa •••• 4242"))
        app.tap("btnDeletePaymentMethod")
        val texts = app.texts()
        assertTrue(texts, texts.contains("Card removed") && !texts.contains("Visa •••• 4242"))
        // card_identifier values are JSON elements whose toString keeps the quotes, hence the trim
        // before comparing with plain ids.
        assertEquals(listOf("card-mc-5100", "card-bt-1881", "card-visa-3155"), user.user.cards.map { it["card_identifier"].toString().trim('"') })
    }

    @Test
    fun aVoucherCodeAddsTheVoucherWhoseDetailsOpen() {
        val app = user.start("More", "moreAccountRow", "miPaymentMethods", "clAddVoucher")
        app.type("etVoucherCode", "WELCOME10")
        app.tap("btnAddVoucher")
        // After a successful add, the app is back on the payment list rather than the add-voucher
        // form.
        assertEquals("PaymentDetailActivity", app.current()!!.javaClass.simpleName)
        app.tap("Welcome voucher")
        val texts = app.texts()
        assertTrue(texts, texts.contains("One free bag up to 50 kr.") && texts.contains("1 meal left"))
    }

    @Test
    fun anUnknownVoucherCodeShowsTheError() {
        val app = user.start("More", "moreAccountRow", "miPaymentMethods", "clAddVoucher")
        app.type("etVoucherCode", "NOPE")
        app.tap("btnAddVoucher")
        assertTrue(app.texts().contains("This voucher code is not valid."))
        assertTrue(user.user.vouchers.isEmpty())
    }

    @Test
    fun aVoucherAddedWithoutAConnectionShowsTheConnectionError() {
        val app = user.start("More", "moreAccountRow", "miPaymentMethods", "clAddVoucher")
        // The backend is stopped after the screen has loaded, so only the add-voucher request
        // meets the missing connection.
        user.backend.stop()
        app.type("etVoucherCode", "WELCOME10")
        app.tap("btnAddVoucher")
        // The error shows up asynchronously, so until keeps polling the texts instead of checking
        // them once.
        app.until("the connection error") { app.texts().contains("Unable to connect to the internet. Please try again later.") }
        assertEquals("AddVoucherActivity", app.current()!!.javaClass.simpleName)
    }
}
