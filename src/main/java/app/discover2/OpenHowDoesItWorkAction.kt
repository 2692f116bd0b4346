/*
 * Opens HowDoesItWorkActivity from the how-it-works card, with an extra marking that the screen
 * was not reached from sign-up.
 */
package app.discover2

import android.app.Activity
import android.content.Intent
import android.view.View
import callbacks.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import utils.findActivity

class OpenHowDoesItWorkAction(val view: DiscoverHowDoesItWorkView) : (View) -> Unit {
    override fun invoke(it: View) {
        // findActivity must yield a BaseActivity or the cast throws. After the cast, the value is
        // used only as a plain Activity.
        val activity: Activity = view.context.findActivity() as BaseActivity
        val intent = Intent(activity, HowDoesItWorkActivity::class.java)
        intent.putExtra("IS_FROM_SIGN_UP", false)
        activity.startActivity(intent)
        // Called right after startActivity, so the new screen slides in from the right while the
        // current one slides out to the left.
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
