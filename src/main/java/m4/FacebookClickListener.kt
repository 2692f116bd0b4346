package m4

import android.view.View
import app.services.user.FacebookLoginHelper
import viewmodel.FacebookLoginCallback

/**
 * The landing's Facebook button: starts Facebook's login; the activity passes the result to the
 * helper's callback manager.
 */
class FacebookClickListener(val activity: TermsBaseActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val viewModel = activity.termsViewModel()
        val helper = FacebookLoginHelper(view)
        helper.callback = FacebookLoginCallback(viewModel)
        viewModel.facebookLoginHelper = helper
        helper.logIn()
    }
}
