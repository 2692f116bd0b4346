package app.discover2

import android.content.Intent
import android.view.View
import analytics.Analytics
import analytics.AnalyticsScreen
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity

/** A tap on Discover's donation card: opens the donation screen with the item the bucket gives ("donation"). */
class OpenDonationAction(private val view: DiscoverDonationView) : (View) -> Unit {
    override fun invoke(clicked: View) {
        Analytics.instance.track(AnalyticsScreen.SCREEN_DONATION)
        val context = view.context
        context.startActivity(Intent(context, DonationActivity::class.java).apply { view.bucket.items?.firstOrNull()?.let { putExtra("donation", it) } })
        (context as? android.app.Activity)?.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
