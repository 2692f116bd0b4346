/*
 * Signs a user in with a started order, narrows the config's rating window to 00:00–00:01, and
 * opens the order through More, Your orders and its card. Tapping to collect then schedules an
 * alarm, which is read back from the shadowed AlarmManager. The @After clears both window fields
 * because they are set on the shared AppConfigManager instance, so later tests would otherwise
 * inherit them.
 */
package com.app.tgtg.activities.orderview

import com.app.tgtg.start.SignedInStart
import android.app.AlarmManager
import android.content.Context
import android.os.SystemClock
import com.app.tgtg.start.AppDriver
import managers.AppConfigManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession

/** Collecting an order schedules the rating reminder; outside the rating window it waits for the next window start, within a day. */
@RunWith(RobolectricTestRunner::class)
class RatingReminderTest {
    private val user = SignedInStart()

    @After
    fun stop() {
        AppConfigManager.instance.config.purchaseRatingStart = null
        AppConfigManager.instance.config.purhaseRatingEnd = null
        user.stop()
    }

    @Test
    fun reminderOutsideTheWindowWaitsForTheNextWindowStart() {
        AppConfigManager.instance.config.purchaseRatingStart = "00:00"
        AppConfigManager.instance.config.purhaseRatingEnd = "00:01"
        // Turns on the stored user's push preference before the order and the app start, so the
        // collect flow runs with push notifications wanted.
        UserSession.instance.setUserData(UserSession.instance.currentUser.apply { setWantsPushNotifications(true) })
        user.startedOrder()
        val app = AppDriver().start()
        app.tap("More"); app.tap("Your orders"); app.tap("cardView")
        app.waitFor(1500)
        app.tap("Tap to collect")
        app.waitFor(500)
        val alarms = RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Takes the earliest pending alarm; the !! fails the test outright if collecting scheduled
        // none.
        val alarm = shadowOf(alarms).peekNextScheduledAlarm()!!
        // triggerAtTime is measured against elapsedRealtime, so the delay is read on the
        // elapsed-time clock. For example, a trigger 3,600,000 ms ahead passes, since 24 * 3600 *
        // 1000 = 86,400,000 and the accepted range is 1..86,400,000.
        val delay = alarm.triggerAtTime - SystemClock.elapsedRealtime()
        assertTrue("reminder in $delay ms", delay in 1..24 * 3600 * 1000L)
    }
}
