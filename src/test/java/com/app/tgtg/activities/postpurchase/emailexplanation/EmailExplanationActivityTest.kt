/*
 * Hands PostPurchaseNavigator a bundle with a receipt id and an ordered list of two destination
 * names, then follows the screens it opens. Declining each explanation with btnNegative moves on
 * to the next queued destination, and after the last one the app lands on MainActivity. Both
 * preconditions are set before navigating: the session user gets a phone number, and the shadowed
 * NotificationManager reports notifications as off.
 */
package com.app.tgtg.activities.postpurchase.emailexplanation

import android.app.NotificationManager
import android.os.Bundle
import app.postpurchase.PostPurchaseNavigator
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationActivity
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.UserSession

/** The post-purchase queue's explanation screens, as PostPurchaseNavigator routes to them. */
@RunWith(RobolectricTestRunner::class)
class EmailExplanationActivityTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun emailThenPhoneExplanationThenTheMainScreen() {
        val app = signedIn.start()
        // The phone explanation is for a user with a phone number whose notifications are off.
        UserSession.instance.setUserData(UserSession.instance.userData().apply { phoneNumber = "12345678" })
        shadowOf(app.current()!!.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        PostPurchaseNavigator.navigateFromBundle(app.current()!!, Bundle().apply {
            putString("receiptId", "r1")
            // The order of this list is the order the screens must appear in. Email is checked
            // first, then phone.
            putStringArrayList("destinations", arrayListOf("EMAIL_EXPLANATION", "PHONE_EXPLANATION"))
        })
        app.settle()
        assertEquals(EmailExplanationActivity::class.java, app.current()!!.javaClass)
        assertTrue(app.texts().contains("Receive order emails?"))
        // Declining the email explanation leads to the phone screen, the next entry in the queue,
        // rather than back to the main screen.
        app.tap("btnNegative")
        assertEquals(PhoneExplanationActivity::class.java, app.current()!!.javaClass)
        assertTrue(app.texts().contains("Add your phone number"))
        // Declining the last queued screen empties the queue and ends on MainActivity.
        app.tap("btnNegative")
        assertEquals(MainActivity::class.java, app.current()!!.javaClass)
    }
}
