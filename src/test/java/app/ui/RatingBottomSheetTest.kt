package app.ui

import android.view.ViewGroup
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.SignedInWithOrders
import com.app.tgtg.start.AppDriver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val user = SignedInWithOrders()

    @After
    fun stop() = user.stop()

    @Test
    fun fiveStarsAreSentThroughThePositivePath() {
        val id = user.order()
        runBlocking { user.api.redeemOrder(id) }
        val app = AppDriver().start()
        app.tap("More"); app.tap("Your orders"); app.tap("cardView")
        app.waitFor(1500)
        val screen = app.current() as OrderActivity
        screen.findViewById<RecyclerView>(R.id.rvOrder).scrollToPosition(2)
        app.settle()
        screen.findViewById<ViewGroup>(R.id.ratingStars).getChildAt(4).performClick()
        app.tap("btnSubmit")
        app.waitFor(500)
        app.tap("btnPositive")
        app.waitFor(500)
        app.tap("btnPositive")
        app.waitFor(1000)
        assertEquals(5, user.backend.state.orders[id]!!.rating!!["overall"]!!.jsonObject["score"]!!.jsonPrimitive.int)
    }
}
