/*
 * Places orders through SignedInStart, starts the app with AppDriver and checks the More tab: the
 * rescued-bag count for two orders, the rows that open the order history and the account menu, and
 * that the count still shows once the test backend is stopped. Each test starts the app fresh, so
 * the offline test depends on what its first start stored.
 */
package app.ui.morestuff

import com.app.tgtg.start.SignedInStart
import com.app.tgtg.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "More" tab: the user's impact from their orders (the last one loaded while offline), and its rows open the order history and the account menu. */
@RunWith(RobolectricTestRunner::class)
class MoreStuffFragmentTest {
    private val user = SignedInStart()

    @After
    fun stop() = user.stop()

    @Test
    fun moreTabShowsTheImpactAndOpensTheOrderHistory() {
        user.order(2)
        val app = AppDriver().start()
        app.tap("More")
        val more = app.texts()
        assertTrue(more, more.contains("2 bags rescued") && more.contains("Account details"))
        app.tap("Your orders")
        assertEquals("OrderListActivity", app.current()!!.javaClass.simpleName)
    }

    @Test
    fun accountRowOpensTheAccountMenu() {
        val app = AppDriver().start()
        app.tap("More")
        app.tap("Account details")
        val menu = app.texts()
        assertTrue(menu, menu.contains("My profile") && menu.contains("Payment methods"))
    }

    @Test
    fun impactSavedFromTheLastLoadShowsWhenOffline() {
        user.order(2)
        // This first start loads the impact while the backend is up, so the second start, made
        // with the backend stopped, can only show what was stored then.
        AppDriver().start().tap("More")
        user.backend.stop()
        val app = AppDriver().start()
        app.tap("More")
        assertTrue(app.texts(), app.texts().contains("2 bags rescued"))
    }
}
