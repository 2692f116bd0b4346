/*
 * Leaves the embedded checkout by starting MainActivity pointed at the discover destination with
 * no action. It then finishes every activity in the task's affinity, so back navigation cannot
 * return to checkout.
 */
package app.callbacks2

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import app.navigation.MainDestination
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import kotlin.jvm.internal.Lambda

class FinishToDiscoverFragmentLambda(val fragment: EmbeddedCheckoutFragment): Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        val activity: Activity = fragment.requireActivity()
        val dest = MainDestination.Destination.DISCOVER
        val action = MainDestination.Action.NONE
        // FILTER and TOKEN are written as explicit null extras, and the casts pick the Parcelable
        // and String overloads of putExtra.
        val mainActivityIntent = Intent(activity, MainActivity::class.java)
            .putExtra("DESTINATION", dest)
            .putExtra("ACTION", action)
            .putExtra("FILTER", null as Parcelable?)
            .putExtra("TOKEN", null as String?)
        activity.startActivity(mainActivityIntent)
        // The transition override follows startActivity so the slide animation applies to this
        // launch.
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
        activity.finishAffinity()
    }
}
