package settings

import android.app.Activity
import android.content.Intent
import callbacks.LaunchActivity

/**
 * Back from a screen that is the root of its task (opened from a link or a notification): the
 * launcher opens the screen the app starts on (landing or main) and [activity] closes.
 */
fun AppSettings.onBackFromTaskRoot(activity: Activity) {
    activity.startActivity(Intent(activity, LaunchActivity::class.java))
    activity.finish()
}
