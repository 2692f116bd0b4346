package social

import android.content.Intent

/**
 * Receives the activity results that a share or login dialog started, so the dialog can deliver
 * its own result callback (the role of Facebook's CallbackManager).
 */
interface ActivityResultForwarder {
    /** Returns true when the result belonged to a registered callback. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
