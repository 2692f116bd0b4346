package socialimpl

import android.content.Intent
import com.facebook.CallbackManager
import social.ActivityResultForwarder

/**
 * The screen's activity results handed to the Facebook SDK: [callbackManager] is the SDK's own
 * (pass it to ShareDialog/LoginManager.registerCallback), which delivers each result to the
 * callback registered for its request code.
 */
class ActivityResultForwarderImpl : ActivityResultForwarder {
    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbackManager.onActivityResult(requestCode, resultCode, data)
}
