package launchers

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Opens screens for a result on behalf of an activity: added as an observer of the activity's
 * lifecycle, it registers with the activity's result registry when the activity is created (and
 * unregisters when it is destroyed); results go to [callback].
 */
class ResultLauncher(private val callback: ActivityResultCallback<ActivityResult>) : DefaultLifecycleObserver {
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(owner: LifecycleOwner) {
        val activity = owner as ComponentActivity
        launcher = activity.activityResultRegistry.register(
            "ResultLauncher#" + System.identityHashCode(this), owner,
            ActivityResultContracts.StartActivityForResult(), callback,
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher?.unregister()
        launcher = null
    }

    /** Opens [intent]; false when the activity is not (or no longer) created. */
    fun launch(intent: Intent): Boolean = launcher?.let { it.launch(intent); true } ?: false
}
