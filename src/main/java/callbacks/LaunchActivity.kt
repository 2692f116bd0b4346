package callbacks

import android.content.Intent
import android.os.Bundle
import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import session.UserSession
import utils.AppUtils

/**
 * The launcher: checks for an app update, then opens the landing (the onboarding pages first on a
 * first start), or the main screen when a user is signed in. The update check goes to Play's
 * update service; here its stand-in, the library's fake manager, which reports no update. An
 * available update is asked for at once (AppUpdateSuccessListener, request 1268) instead.
 */
class LaunchActivity : BaseActivity() {
    lateinit var updateManager: AppUpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateManager = updateManagerFactory(this)
        // A first start shows the onboarding pages, which lead on to the landing.
        val next = Intent().setClassName(this, when {
            UserSession.instance.isLoggedIn() -> MAIN
            AppUtils.isFirstRun(this) -> ONBOARDING
            else -> LANDING
        })
        updateManager.appUpdateInfo.addOnSuccessListener(AppUpdateSuccessListener(this, next))
    }

    companion object {
        /** Makes the update manager; a test hands in a fake manager that has an update. */
        var updateManagerFactory: (Context) -> AppUpdateManager = { FakeAppUpdateManager(it) }
        const val MAIN = "com.app.tgtg.activities.main.MainActivity"
        const val LANDING = "com.app.tgtg.activities.login.LoginActivity"
        const val ONBOARDING = "com.app.tgtg.activities.login.onboarding.OnboardingActivity"
    }
}
