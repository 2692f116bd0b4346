package com.app.tgtg.activities.donations

import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Discover's donation card opens the donation screen with the bucket's item; donate opens the checkout for it. */
@RunWith(RobolectricTestRunner::class)
class DonationActivityTest {
    private val signedIn = SignedInStart()

    @After fun stop() = signedIn.stop()

    @Test
    fun theDonationCardHandsItsItemToTheDonationScreenAndDonateOpensTheCheckout() {
        val app = signedIn.start()
        app.scroll("bucketListRecyclerView")
        app.tap("donationBtn")
        assertTrue(app.current() is DonationActivity)
        val texts = app.texts()
        assertTrue(texts, texts.contains("Food Bank") && texts.contains("Your gift buys a meal"))
        app.waitFor(1500) // the donate bar slides in
        app.tap("btnPositive")
        assertTrue(app.current()!!.let { it as DonationActivity }.supportFragmentManager.findFragmentByTag("CHECKOUT") != null)
    }
}
