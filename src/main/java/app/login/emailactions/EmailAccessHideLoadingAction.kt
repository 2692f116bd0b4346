/*
 * Hides the email access screen's loading view; throws if the activity's binding is null.
 */
package app.login.emailactions

import android.view.View
import com.app.tgtg.activities.login.email.EmailAccessActivity

class EmailAccessHideLoadingAction(val activity: EmailAccessActivity) : Function0<Unit> {
    override fun invoke() {
        activity.binding!!.loading.visibility = View.GONE
    }

}
