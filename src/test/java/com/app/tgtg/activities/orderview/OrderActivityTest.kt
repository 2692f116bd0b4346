/*
 * Exercises the order screen for the signed-in user's order, opened through More, Your orders and
 * the order card. Orders are set up or changed in the backend through SignedInStart's order,
 * startedOrder, api and backend.state, sometimes after the screen has loaded. This checks how the
 * screen copes when the server has moved on or fails a call. Results are checked both on screen
 * and in the backend's order state, read through state.
 */
package com.app.tgtg.activities.orderview

import com.app.tgtg.start.SignedInStart
import android.content.Intent
import android.widget.Button
import com.app.tgtg.R
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.start.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf

/** The order screen opened from the history: the order's status, times and prices; collecting and cancelling it; help, and contact us for an order not collected. */
@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {
    /**
     * The user's start is stopped after each test.
     */
    private val user = SignedInStart()

    @After
    fun stop() = user.stop()

    private fun openOrder(): Pair<AppDriver, OrderActivity> {
        val app = AppDriver().start()
        // Tapping cardView opens the order from the history; the 1.5 s wait lets the order screen
        // load.
        app.tap("More"); app.tap("Your orders"); app.tap("cardView")
        app.waitFor(1500)
        return app to app.current() as OrderActivity
    }

    /** Scrolls to the order's actions and confirms the cancel popup, as the user does. */
    private fun cancel(app: AppDriver, screen: OrderActivity) {
        // The actions sit in the list's second row, so that row is scrolled into view before the
        // tap.
        screen.findViewById<RecyclerView>(R.id.rvOrder).scrollToPosition(1)
        app.settle()
        app.tap("btnCancel")
        // btnPositive confirms the cancel popup.
        app.tap("btnPositive")
        app.waitFor(1000)
    }

    /**
     * Reads an order's state string from the backend; the !! fails the test if the id is unknown.
     */
    private fun state(id: String) = user.backend.state.orders[id]!!.state

    @Test
    fun orderShowsItsStatusAndPricesBeforePickup() {
        // The order made with order(2) must show Quantity: 2 and the name of its item's store.
        val store = user.backend.state.orders[user.order(2)]!!.item.store.name
        val (app, screen) = openOrder()
        val texts = app.texts()
        assertTrue(texts, texts.contains("Reserved") && texts.contains("Quantity: 2") && texts.contains(store))
        // Before pickup has started, tap to collect is disabled.
        assertFalse(screen.findViewById<Button>(R.id.tapToCollectBtn).isEnabled)
    }

    @Test
    fun startedPickupIsCollectedByTap() {
        // startedOrder gives an order whose pickup has begun, so the collect button accepts the
        // tap.
        val id = user.startedOrder()
        val (app, _) = openOrder()
        app.tap("Tap to collect")
        app.waitFor(500)
        assertEquals("REDEEMED", state(id))
        app.back()
        assertTrue(app.texts(), app.texts().contains("image imageOne")) // a collected row shows its rating stars
    }

    @Test
    fun cancelledOrderBecomesCancelled() {
        val id = user.order()
        val (app, screen) = openOrder()
        cancel(app, screen)
        assertEquals("REFUNDED_OR_CANCELLED", state(id))
        val texts = app.texts()
        assertTrue(texts, texts.contains("tvStatus \"Cancelled\"") && texts.contains("order was cancelled") && !texts.contains("btnCancel"))
        assertEquals(1f, screen.orderInfoController.alpha) // the card fades in again, not left blank
        app.back()
        // Back on the history, the row now shows when the order was cancelled.
        assertTrue(app.texts(), app.texts().contains("Cancelled on"))
    }

    @Test
    fun cancelledOrderShowsCancelledWhenItsRefetchFails() {
        val id = user.order()
        val (app, screen) = openOrder()
        // failNext makes the next request to this order's path fail, which hits the refetch after
        // the cancel; the status must still read Cancelled.
        user.backend.failNext("api/order/v6/$id")
        cancel(app, screen)
        assertEquals("REFUNDED_OR_CANCELLED", state(id))
        assertTrue(app.texts(), app.texts().contains("tvStatus \"Cancelled\""))
    }

    @Test
    fun cancellingARedeemedOrderIsRefused() {
        val id = user.order()
        val (app, screen) = openOrder()
        // The order is redeemed on the server after the screen has loaded, so the screen still
        // offers cancel and the server refuses it.
        runBlocking { user.api.redeemOrder(id) }
        cancel(app, screen)
        // The refusal shows up as the generic busy toast, and the order stays redeemed.
        assertEquals("Our servers are busy right now. Please try again in a moment.", ShadowToast.getTextOfLatestToast())
        assertEquals("REDEEMED", state(id))
    }

    @Test
    fun clockChangeReloadsTheOrder() {
        val id = user.order()
        val (app, screen) = openOrder()
        runBlocking { user.api.redeemOrder(id) }
        // A clock-change broadcast makes the screen reload the order, which picks up the state
        // changed on the server.
        screen.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        app.waitFor(500)
        assertEquals(OrderState.REDEEMED, screen.orderViewModel.orderLiveData().value!!.state)
    }

    @Test
    fun helpOpensTheOrderQuestions() {
        // The order is redeemed before opening, so help is checked on a collected order.
        runBlocking { user.api.redeemOrder(user.order()) }
        val (app, screen) = openOrder()
        screen.findViewById<RecyclerView>(R.id.rvOrder).scrollToPosition(1)
        app.settle()
        app.tap("btnNeedHelp")
        assertEquals("ChooseQuestionActivity", app.current()!!.javaClass.simpleName)
    }

    @Test
    fun notCollectedOrderGoesToContactUsWhoseResultClosesIt() {
        val id = user.order()
        // The backend marks the order UNREDEEMED before the screen opens, so the screen offers
        // contact us through the negative button.
        user.backend.state.orders[id]!!.state = "UNREDEEMED"
        val (app, screen) = openOrder()
        app.tap("btnNegative")
        assertEquals("ContactUsActivity", app.current()!!.javaClass.simpleName)
        // The contact screen answers 1002 (as it does when its refund screen closes): the order screen passes it on and closes.
        app.current()!!.apply { setResult(1002); finish() }
        app.settle()
        // The order screen's own result code, read through its shadow, must be the 1002 it
        // received.
        assertEquals(1002, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }
}
