/*
 * Opens the Instagram URL from the session's user settings with an ACTION_VIEW intent; when no URL
 * is set, the tap does nothing.
 */
package app.confirmpopup

import android.content.Intent
import android.net.Uri
import android.view.View
import com.app.tgtg.activities.helpdesk.ui.AnswerActivity
import session.UserSession

class InstagramLinkClickListener(private val activity: AnswerActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        with(UserSession.instance.userSettings().instagramUrl) {
            if (this != null) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
            }
        }
    }
}
