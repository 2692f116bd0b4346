package update

import androidx.fragment.app.Fragment
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * The host of the flexible in-app update: e_2 (its update-info listener) registers it for the install
 * states and starts the flexible flow with request 1269 from its activity. No screen of the app shows
 * it, and the code names no handling of the install states.
 */
class AppUpdateFragment : Fragment(), InstallStateUpdatedListener {
    lateinit var appUpdateManager: AppUpdateManager

    override fun onStateUpdate(state: InstallState) {}
}
