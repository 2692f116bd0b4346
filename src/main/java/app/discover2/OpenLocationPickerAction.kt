/*
 * Opens LocationPickerActivity from the not-live-here view outside of onboarding and expects a
 * result back.
 */
package app.discover2

import android.content.Intent
import android.view.View
import callbacks.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import utils.findActivity

class OpenLocationPickerAction(val view: NotLiveHereView) : (View) -> Unit {
    override fun invoke(it: View) {
        val activity = view.context.findActivity() as BaseActivity
        val intent = Intent(activity, LocationPickerActivity::class.java)
        intent.putExtra("IS_ONBOARDING", false)
        // 1212 is the request code that comes back with the picker's result in the activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 1212)
        // Slides the picker up from the bottom while the current screen stays in place.
        activity.overridePendingTransition(
            R.anim.slide_in_from_bottom_to_top,
            R.anim.stay
        )
    }
}
