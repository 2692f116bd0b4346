package viewmodel

import app.services.user.LoginHelperCallback
import login.LoginProvider

/** Passes the Facebook sign-in's outcome to [viewModel]: the token logs in (or signs up). */
class FacebookLoginCallback(val viewModel: TermsViewModel) : LoginHelperCallback {
    override fun onSuccess(idToken: String?) = viewModel.onThirdPartyToken(LoginProvider.FACEBOOK, idToken)

    override fun onError() = viewModel.onThirdPartyError()

    override fun onCancel() = viewModel.onThirdPartyCancel()
}
