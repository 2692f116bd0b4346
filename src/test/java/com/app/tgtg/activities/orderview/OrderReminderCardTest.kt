package com.app.tgtg.activities.orderview

import com.app.tgtg.start.SignedInStart
import android.app.ActivityThread
import android.app.NotificationManager
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.login.PlayServicesPresent
import com.app.tgtg.start.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The order screen's reminder card: with notifications off it sends the user to the system settings, and shows them on once the user comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class OrderReminderCardTest {
    private val user = SignedInStart()

    @After
    fun stop() = user.stop()

    @Test
    fun disabledNotificationsLeadToTheSettingsAndTheCardFollowsOnReturn() {
        user.order()
        val app = AppDriver().start()
        val notifications = shadowOf(app.current()!!.getSystemService(NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        app.tap("More"); app.tap("Your orders"); app.tap("cardView")
        app.waitFor(4000)
        val screen = app.current() as OrderActivity
        // The user touches the screen, which dismisses the order tooltip.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        app.waitFor(500)
        screen.findViewById<RecyclerView>(R.id.rvOrder).scrollToPosition(2)
        app.settle()
        val cardTitle = app.find("Never miss a collection") as TextView
        app.tap("Go to settings")
        assertTrue(app.texts(), app.texts().contains("Turn on notifications"))
        app.tap("Go to settings")
        // In the system settings the user turns notifications on, then comes back to the order.
        notifications.setNotificationsEnabled(true)
        val instrumentation = (RuntimeEnvironment.getActivityThread() as ActivityThread).instrumentation
        instrumentation.callActivityOnPause(screen)
        instrumentation.callActivityOnResume(screen)
        app.waitFor(1000)
        assertEquals("Reminders are on", cardTitle.text.toString())
    }
}
