package accountmenu

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity

/** Account details menu row: opens the profile screen, sliding in from the right. */
class ProfileClickListener(private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent(activity, ProfileActivity::class.java))
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
