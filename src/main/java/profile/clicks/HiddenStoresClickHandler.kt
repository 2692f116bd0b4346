/*
 * Opens HiddenStoresActivity from the profile screen whenever a view is clicked. It uses the
 * ProfileActivity as the context and plays a right-to-left slide transition.
 */
package profile.clicks

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity

class HiddenStoresClickHandler(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        with(activity) {
            val intent = Intent(this, HiddenStoresActivity::class.java)
            // The extra is always sent as false from this entry point, so the opened screen finds
            // SHOW_UNLOCK_SUCCESS set.
            intent.putExtra("SHOW_UNLOCK_SUCCESS", false)
            startActivity(intent)
            // This must follow startActivity directly, because the override only applies to the
            // transition just started.
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }
}
