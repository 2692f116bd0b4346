/*
 * Logs the first-bag analytics event, then leaves this screen for the main activity opened on its
 * discover destination.
 */
package dranonia

import android.content.Intent
import android.os.Parcelable
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel
import analytics.AnalyticsScreen
import app.navigation.MainDestination

/** Opens the discover screen. */
class OpenDiscoverAction(
    private val model: DranoNiaViewModel,
    private val activity: DranoNiaActivity
) : () -> Unit {

    override operator fun invoke() {
        val map = HashMap<String, Any>()
        map["Source"] = "Impact_Tracking"
        map["First_Bag"] = true
        model.settings.track(AnalyticsScreen.ACTION_SAVE_BAG, map)

        // The filter and token are cast to typed nulls so the Parcelable and String putExtra
        // overloads are chosen, and both extras hold null.
        val intent = Intent(
            activity, MainActivity::class.java
        ).putExtra("DESTINATION", MainDestination.Destination.DISCOVER)
            .putExtra("ACTION", MainDestination.Action.NONE)
            .putExtra("FILTER", null as Parcelable?)
            .putExtra("TOKEN", null as String?)
        activity.startActivity(intent)
        // The slide animations apply to the transition that was just started, so this call has to
        // follow startActivity.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        // Also finishes the activities below this one in the task that share its affinity, so Back
        // does not return to them.
        activity.finishAffinity()
    }
}
