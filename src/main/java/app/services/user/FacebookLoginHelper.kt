package app.services.user

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Facebook login started from [button]'s screen: [logIn] asks for the email and public profile;
 * the screen hands its activity results to [callbackManager], which passes the access token (or the
 * error or cancel) to [callback].
 */
class FacebookLoginHelper(val button: View) {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    var callback: LoginHelperCallback? = null

    init {
        // Like Facebook's own login button, the button starts the login when clicked.
        button.setOnClickListener { logIn() }
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                callback?.onSuccess(result.accessToken.token)
            }

            override fun onCancel() {
                callback?.onCancel()
            }

            override fun onError(error: FacebookException) {
                callback?.onError()
            }
        })
    }

    fun logIn() {
        var context: Context = button.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        LoginManager.getInstance().logInWithReadPermissions(context as Activity, listOf("email", "public_profile"))
    }
}
