package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.navigation.MainDestination
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import kotlin.jvm.internal.Lambda

/**
 * Ends the payment flow by launching MainActivity on the discover destination with no pending
 * action, then closing all activities sharing the task affinity.
 */
class FinishToDiscoverLambda(val fragment: PaymentFragment): Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        val activity: Activity = fragment.requireActivity()
        val dest = MainDestination.Destination.DISCOVER
        val action = MainDestination.Action.NONE
        val mainActivityIntent = Intent(activity, MainActivity::class.java)
            .putExtra("DESTINATION", dest)
            .putExtra("ACTION", action)
            .putExtra("FILTER", null as Parcelable?)
            .putExtra("TOKEN", null as String?)
        activity.startActivity(mainActivityIntent)
        // This is called right after startActivity so the slide animation is used for that
        // transition.
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
        activity.finishAffinity()
    }
}
