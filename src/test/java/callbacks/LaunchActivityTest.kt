/*
 * Builds LaunchActivity directly or starts the app through AppDriver, and reads which activity the
 * launcher opened next from the application shadow's started-activity queue. The signed-out and
 * update tests set isFirstRun to false first, and the signed-in test saves tokens and a location
 * instead. The update test swaps LaunchActivity.updateManagerFactory for a fake that reports an
 * update and puts a plain fake back in finally, since the factory is shared static state that
 * later tests also use.
 */
package callbacks

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.MainTab
import com.app.tgtg.start.AppDriver
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import session.UserSession
import settings.AppSettings

/** The launcher checks for an update (asked for at once when there is one; else none), then opens the landing (after the first start) or, for a signed-in user, the main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    private fun launch(): Pair<LaunchActivity, String> {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Idling the main looper runs the posted work, including the start of the next activity,
        // before nextStartedActivity is read; component!! fails the test if nothing was started.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className
    }

    @Test
    fun signedOutUserGetsTheLanding() {
        AppSettings.preferences().edit().putBoolean("isFirstRun", false).apply()
        val (activity, next) = launch()
        assertEquals("com.app.tgtg.activities.login.LoginActivity", next)
        assertTrue(activity.isFinishing)
        val landing = AppDriver().start().texts()
        assertTrue(landing, landing.contains("Continue with email") && landing.contains("Continue with Facebook"))
    }

    @Test
    fun signedInUserGetsTheMainScreenWithItsTabs() {
        // With tokens and a location saved, the start goes to MainActivity and opens on the
        // Discover tab.
        UserSession.instance.saveTokens("access", "refresh", 3600)
        AppSettings.saveLocation(55.6704, 12.5520)
        val app = AppDriver().start()
        assertEquals("com.app.tgtg.activities.main.MainActivity", app.current()!!.javaClass.name)
        val main = app.current() as MainActivity
        assertEquals(MainTab.DISCOVER, main.currentTab)
        app.tap("Browse")
        assertEquals(MainTab.BROWSE, main.currentTab)
    }

    @Test
    fun anAvailableUpdateIsAskedForInsteadOfGoingOn() {
        AppSettings.preferences().edit().putBoolean("isFirstRun", false).apply()
        lateinit var updates: FakeAppUpdateManager
        // setUpdateAvailable(2) makes the fake report an update with version code 2; the lambda
        // keeps the fake so the test can check that the immediate flow was shown.
        LaunchActivity.updateManagerFactory = { FakeAppUpdateManager(it).apply { setUpdateAvailable(2); updates = this } }
        try {
            val app = AppDriver().start()
            assertTrue(updates.isImmediateFlowVisible)
            assertEquals(LaunchActivity::class.java, app.current()!!.javaClass)
            // While the update flow is shown, the launcher stays the current activity and does not
            // finish.
            assertTrue(!app.current()!!.isFinishing)
        } finally {
            LaunchActivity.updateManagerFactory = { FakeAppUpdateManager(it) }
        }
    }
}
