/*
 * Starts the app as a signed-in user through SignedInStart, with item i31 already a favourite, and
 * checks Discover's buckets, cards, banners, error views, filler rows, tooltip and feedback popup
 * by the text they render. The local AppDriver helpers work together. click climbs from a found
 * view to its first clickable ancestor. scrollTo moves the bucket list and drains the main looper.
 * rowTexts scrolls through every row so that rows off screen are read too. stop clears the shared
 * AppConfig settings, which one test sets, before stopping the start.
 */
package app.discover

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.login.until
import com.app.tgtg.start.AppDriver
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.AppConfig
import com.app.tgtg.model.remote.AppSettings as ServerSettings

/** The Discover tab, from the app's start as a signed-in user with a chosen location. */
@RunWith(RobolectricTestRunner::class)
class DiscoverFragmentTest {
    /**
     * Seeding i31 as a favourite makes the favourites bucket appear on the first load, and the
     * heart test expects it to remain after its add and remove.
     */
    private val signedIn = SignedInStart(favorites = listOf("i31"))

    @After
    fun stop() {
        AppConfig.instance.appSettings = null
        signedIn.stop()
    }

    /**
     * Found views are usually text inside a card, so the loop climbs parents until one is
     * clickable; it relies on such an ancestor existing.
     */
    private fun AppDriver.click(what: String) {
        var v: View = find(what)
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        // Idling the main looper runs whatever the click posted before the test inspects the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bucketsNearTheLocationAndAnItemTapOpensTheItem() {
        val app = signedIn.start()
        // rowTexts rather than texts, since the buckets lie beyond the first screen of the list.
        val texts = app.rowTexts()
        assertTrue(texts, texts.contains("Your favourites") && texts.contains("Sushi box"))
        assertTrue(texts, texts.contains("Still available today") && texts.contains("Bread and pastry bag"))
        // Position 2 brings the bread bag's card into the laid-out views so that find can reach
        // it.
        app.scrollTo(2)
        app.click("Bread and pastry bag")
        // The started intent is read from the shadow application's queue of started activities.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.app.tgtg.activities.itemview.ItemViewActivity", next.component!!.className)
        assertEquals("i11", next.getStringExtra("item_id"))
    }

    @Test
    fun heartOnACardMakesTheItemAFavourite() {
        val app = signedIn.start()
        app.scrollTo(2)
        app.tap("Add to favourites")
        // The tap adds i11 to the seeded i31 on the backend user.
        assertEquals(setOf("i31", "i11"), signedIn.user.favorites)
        app.waitFor(1000)
        // The heart on the bread bag's own card: after the reload the favourites bucket shows both items.
        var card: View = app.find("Bread and pastry bag")
        // The search widens upward from the title until some ancestor holds a view described as
        // Remove from favourites, so the heart found is the one on the bread bag's own card.
        val hearts = ArrayList<View>()
        while (hearts.isEmpty()) {
            card = card.parent as View
            card.findViewsWithText(hearts, "Remove from favourites", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }
        hearts[0].performClick()
        app.settle()
        // Removing i11 returns the set to the seeded one.
        assertEquals(setOf("i31"), signedIn.user.favorites)
    }

    @Test
    fun verifyBannerSendsTheEmailAgainAndHides() {
        val app = signedIn.start()
        assertTrue(app.texts().contains("Please verify your email address."))
        app.tap("verifyEmailView")
        assertFalse(app.texts().contains("Please verify your email address."))
    }

    @Test
    fun panicMessageFromTheAppSettingsShows() {
        // The message is set both in the app's cached settings and in the backend state, so it
        // shows whichever source the screen reads; stop clears the cached one.
        AppConfig.instance.appSettings = ServerSettings(panicMessage = "Pickups are paused today")
        signedIn.backend.state.panicMessage = "Pickups are paused today"
        val app = signedIn.start()
        assertTrue(app.texts().contains("Pickups are paused today"))
    }

    @Test
    fun serverThatCannotBeReachedShowsTheErrorView() {
        // Stopping before start makes the first Discover load fail, so the no-internet title
        // replaces the buckets.
        signedIn.backend.stop()
        val app = signedIn.start()
        val title = app.find("cpsErrorTitle") as TextView
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.browse_list_no_internet_title), title.text.toString())
        assertFalse(app.texts().contains("Still available today"))
    }

    @Test
    fun noInternetAfterAFailedResendShowsItsMessage() {
        val app = signedIn.start()
        // Only the next resend fails, which brings up the error view. The backend is then stopped,
        // so the second resend cannot reach it and the no-internet message shows.
        signedIn.backend.failNext("api/user/v1/resendWelcomeEmail")
        app.tap("verifyEmailView")
        app.until("the failed resend's error") { runCatching { app.find("errorView") }.isSuccess }
        app.waitFor(600)
        signedIn.backend.stop()
        app.tap("verifyEmailView")
        val message = RuntimeEnvironment.getApplication().getString(R.string.browse_list_no_internet_message)
        app.until("the no-internet message") { app.texts().contains(message) }
    }

    private fun AppDriver.discover() =
        (current() as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().first()

    private fun AppDriver.scrollTo(at: Int) {
        (find("bucketListRecyclerView") as androidx.recyclerview.widget.RecyclerView).scrollToPosition(at)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each row is scrolled into view in turn and the visible texts appended, so text can repeat;
     * callers only use contains.
     */
    private fun AppDriver.rowTexts(): String {
        val list = find("bucketListRecyclerView") as androidx.recyclerview.widget.RecyclerView
        val seen = StringBuilder()
        for (at in 0 until list.adapter!!.itemCount) {
            scrollTo(at)
            seen.append(texts())
        }
        return seen.toString()
    }

    @Test
    fun fillerRowsShowAndHowItWorksStaysClosed() {
        val app = signedIn.start()
        val rows = app.rowTexts()
        assertTrue(rows, rows.contains("bags near you are gone") && rows.contains("Set your preferences"))
        assertTrue(rows, rows.contains("How does it work?") && rows.contains("Donate a meal to those in need"))
        // After closing the How does it work card and refreshing, the card must still be gone, so
        // the closing outlasts a reload of the list.
        app.click("closeBtn")
        assertFalse(app.rowTexts().contains("How does it work?"))
        app.discover().refresh()
        shadowOf(Looper.getMainLooper()).idle()
        app.waitFor(500)
        assertFalse(app.rowTexts().contains("How does it work?"))
    }

    @Test
    fun setYourPreferencesOpensTheRecommendationsAndBackReturnsToDiscover() {
        val app = signedIn.start()
        app.scroll("bucketListRecyclerView")
        app.tap("btnEdit")
        assertEquals("RecommendationActivity", app.current().javaClass.simpleName)
        app.back()
        assertTrue(app.texts(), app.texts().contains("Discover") && app.current().javaClass.simpleName == "MainActivity")
    }

    @Test
    fun farFromEveryStoreTheNotLiveHereCardOffersTheLocationPicker() {
        // A saved location far from every seeded store leaves no nearby items, so the not-live
        // card is shown.
        settings.AppSettings.saveLocation(-33.87, 151.21)
        val app = signedIn.start()
        assertTrue(app.texts(), app.texts().contains("We are not here yet"))
        app.tap("Change location")
        assertEquals("LocationPickerActivity", app.current().javaClass.simpleName)
    }

    @Test
    fun preferencesTooltipShowsWhenScrollingStopsAtThePickedItems() {
        signedIn.user.itemPreferences = true
        val app = signedIn.start()
        val list = app.find("bucketListRecyclerView") as androidx.recyclerview.widget.RecyclerView
        // Index of the PREFERENCES bucket in the adapter. It must be past the first row, so a
        // scroll is needed to reach it.
        val picked = (list.adapter as adapters.DiscoverAdapter).items.indexOfFirst { (it as? com.app.tgtg.model.remote.discover.response.DiscoverBucket)?.displayType == "PREFERENCES" }
        assertTrue(picked > 0)
        list.smoothScrollToPosition(picked)
        // 3000 ms lets the smooth scroll finish, since the tip appears when scrolling stops.
        app.waitFor(3000)
        val tip = RuntimeEnvironment.getApplication().getString(R.string.discover_preferences_tooltip)
        assertTrue(app.texts(), app.texts().contains(tip))
    }

    @Test
    fun feedbackPopupSendsTheRatingOncePerUserAndExperiment() {
        // The experiment variant is global state, so the finally block resets it whether or not
        // the test passes.
        experiments.Experiments.config.setVariant("User_Feedback_Popup", "DISCOVER")
        try {
            val app = signedIn.start()
            val res = RuntimeEnvironment.getApplication()
            assertTrue(app.texts(), app.texts().contains(res.getString(R.string.user_feedback_title)))
            // The happy button is clicked through the fragment's dialog binding rather than looked
            // up by text.
            app.discover().feedbackDialog!!.binding.happyButton.binding.container.performClick()
            app.waitFor(1000)
            app.type("reviewEdit", "Lovely bags")
            app.click("feedbackButton")
            // Polls up to 50 times, 100 ms apart, until the backend user has recorded an event.
            repeat(50) { if (signedIn.user.events.isEmpty()) app.waitFor(100) }
            app.waitFor(300)
            // The review is read as JSON text, so the surrounding quotes are trimmed before
            // comparing.
            assertEquals("Lovely bags", signedIn.user.events.last()["review"]?.toString()?.trim('"'))
            assertTrue(app.texts(), app.texts().contains(res.getString(R.string.user_feedback_response_title)))
            app.back()
            // A second start for the same user must not show the popup again, which is the once
            // per user and experiment rule.
            val again = signedIn.start()
            assertFalse(again.texts().contains(res.getString(R.string.user_feedback_title)))
        } finally {
            experiments.Experiments.config.setVariant("User_Feedback_Popup", null)
        }
    }
}
