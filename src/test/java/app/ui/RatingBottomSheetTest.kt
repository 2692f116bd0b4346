/*
 * Places an order, redeems it through the api, opens it from the order history, taps a star on its
 * rating card, then steps through the rating sheet and reads back the rating the test backend
 * stored for that order. rateCollectedOrder is the shared setup and returns the order id with the
 * driver, so each test can look up its own order in user.backend.state. The backend keeps the
 * rating as JSON, so each check goes through jsonObject and jsonPrimitive to reach a score or
 * text. The waits after taps give each sheet step and the backend call time to finish.
 */
package app.ui

import android.view.ViewGroup
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.start.SignedInStart
import com.app.tgtg.start.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Rating a collected order from its screen: the card's stars, then the sheet's positive path (reasons, bag contents), sent with rateOrder. */
@RunWith(RobolectricTestRunner::class)
class RatingBottomSheetTest {
    private val user = SignedInStart()

    @After
    fun stop() = user.stop()

    /** A collected order, opened from the history, given [stars] on its order screen. */
    private fun rateCollectedOrder(stars: Int): Pair<String, AppDriver> {
        val id = user.order()
        // The redeem runs to completion inside runBlocking before the app starts, so the history
        // already holds the collected order.
        runBlocking { user.api.redeemOrder(id) }
        val app = AppDriver().start()
        app.tap("More"); app.tap("Your orders"); app.tap("cardView")
        app.waitFor(1500)
        val screen = app.current() as OrderActivity
        // Scrolling to position 2 makes the RecyclerView bind the row holding the rating stars;
        // settle then lets layout run so findViewById can reach it.
        screen.findViewById<RecyclerView>(R.id.rvOrder).scrollToPosition(2)
        app.settle()
        // Stars count from 1 and children from 0, so five stars clicks child index 4.
        screen.findViewById<ViewGroup>(R.id.ratingStars).getChildAt(stars - 1).performClick()
        return id to app
    }

    @Test
    fun fiveStarsAreSentThroughThePositivePath() {
        val (id, app) = rateCollectedOrder(5)
        app.tap("btnSubmit")
        app.waitFor(500)
        app.tap("btnPositive")
        app.waitFor(500)
        app.tap("btnPositive")
        app.waitFor(1000)
        // The stored rating maps "overall" to an object whose "score" is the number of stars
        // tapped on the card.
        assertEquals(5, user.backend.state.orders[id]!!.rating!!["overall"]!!.jsonObject["score"]!!.jsonPrimitive.int)
    }

    @Test
    fun twoStarsGoThroughContentServiceAndBagContents() {
        val (id, app) = rateCollectedOrder(2)
        val screen = app.current()!!
        app.tap("btnSubmit"); app.waitFor(500)
        app.tap("btnPositive"); app.waitFor(500)
        // On the content step starTwo yields the content score of 2 checked below; starOne on the
        // service step yields the service score of 1.
        app.tap("starTwo"); app.waitFor(1000)
        val notFresh = screen.getString(R.string.order_rating_reason_content_not_fresh)
        app.tap(notFresh)
        app.tap("btnPositive"); app.waitFor(1000)
        // The content reasons leave the sheet on the service step.
        assertFalse(app.texts(), app.texts().contains(notFresh))
        app.tap("starOne"); app.waitFor(1000)
        app.tap(screen.getString(R.string.order_rating_reason_store_long_wait))
        app.tap("btnPositive"); app.waitFor(500)
        // This text comes back under bag_contents_description in the stored rating.
        app.type("editBagContents", "Two rolls")
        app.tap("btnPositive"); app.waitFor(1000)
        val rating = user.backend.state.orders[id]!!.rating!!
        assertEquals(2, rating["content"]!!.jsonObject["score"]!!.jsonPrimitive.int)
        assertEquals(1, rating["service"]!!.jsonObject["score"]!!.jsonPrimitive.int)
        assertEquals("Two rolls", rating["bag_contents_description"]!!.jsonPrimitive.content)
    }
}
