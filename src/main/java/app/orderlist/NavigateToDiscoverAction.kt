/*
 * Serves as the action that OrderErrorHandler attaches to a no-orders error. When invoked, it logs
 * a save-bag analytics event, opens MainActivity on the discover destination with a slide
 * animation, and closes the order screen.
 */
package app.orderlist

import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Parcelable
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew
import app.navigation.MainDestination

class NavigateToDiscoverAction(
    private val viewModel: OrderListViewModelNew,
    private val activity: OrderListActivity
) : () -> Unit {

    override fun invoke() {
        // The event is tagged with its source and as a first bag.
        val analyticsData = HashMap<String, Any>()
        analyticsData["Source"] = "Impact_Tracking"
        analyticsData["First_Bag"] = true
        viewModel.analytics.track(
            AnalyticsScreen.ACTION_SAVE_BAG,
            analyticsData
        )
        // Filter and token are put as typed nulls, so the keys are present in the intent but carry
        // no value.
        val intent = Intent(activity, MainActivity::class.java)
            .putExtra("DESTINATION", MainDestination.Destination.DISCOVER)
            .putExtra("ACTION", MainDestination.Action.NONE)
            .putExtra("FILTER", null as Parcelable?)
            .putExtra("TOKEN", null as String?)
        activity.startActivity(intent)
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so pressing back does not return to the order list.
        activity.finishAffinity()
    }
}
