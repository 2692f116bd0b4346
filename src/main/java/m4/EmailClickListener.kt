/*
 * A tap starts the email log-in activity by its class name and then sets a right-to-left slide for
 * that transition.
 */
package m4

import android.content.Intent
import android.view.View
import com.app.tgtg.R

/** The landing's email button: opens the email log-in screen. */
class EmailClickListener(val activity: TermsBaseActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent().setClassName(activity, EMAIL_ACCESS))
        // This comes right after startActivity so the slide applies to that transition.
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    companion object {
        const val EMAIL_ACCESS = "com.app.tgtg.activities.login.email.EmailAccessActivity"
    }
}
