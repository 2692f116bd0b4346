package m4

import android.view.View
import app.services.user.GoogleLoginHelper
import viewmodel.GoogleLoginCallback

/**
 * The landing's Google button: starts Google's sign-in for request 4321; the activity passes the
 * result to the helper's callback.
 */
class GoogleClickListener(val activity: TermsBaseActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = activity.termsViewModel()
        val helper = GoogleLoginHelper(activity)
        helper.callback = GoogleLoginCallback(viewModel)
        viewModel.googleLoginHelper = helper
        activity.startActivityForResult(helper.client.signInIntent, 4321)
    }
}
