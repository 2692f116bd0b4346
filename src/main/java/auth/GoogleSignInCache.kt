package auth

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** The Google account that Play services keeps from the last Google sign-in on this device. */
class GoogleSignInCache private constructor(private val context: Context) {
    val account: GoogleSignInAccount? get() = GoogleSignIn.getLastSignedInAccount(context)

    companion object {
        @JvmStatic
        fun get(context: Context) = GoogleSignInCache(context.applicationContext ?: context)
    }
}
