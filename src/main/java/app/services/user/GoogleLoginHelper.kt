package app.services.user

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Google sign-in for [activity]: [client]'s sign-in intent is started for result, and the result is
 * passed to [callback]. An id token is asked for only when the app has a `default_web_client_id`
 * string (the server's OAuth client id).
 */
class GoogleLoginHelper(activity: Activity) {
    val client: GoogleSignInClient
    var callback: LoginHelperCallback? = null

    init {
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
        val clientIdRes = activity.resources.getIdentifier("default_web_client_id", "string", activity.packageName)
        if (clientIdRes != 0) builder.requestIdToken(activity.getString(clientIdRes))
        client = GoogleSignIn.getClient(activity, builder.build())
    }
}
