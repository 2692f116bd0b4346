/*
 * Decides where the app goes at startup and publishes that choice through navigationEvent. A
 * request is sent only when the current user has no email or forceNavigate is set; otherwise
 * nothing is emitted.
 */
package app.startup

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import session.UserSession
import app.navigation.NavigationEvent
import app.navigation.NavigationRequest
import app.navigation.MainDestination

class StartupViewModel(
    private val onboarded: Boolean,
    private val forceNavigate: Boolean,
) : ViewModel() {

    val navigationEvent = NavigationEvent()

    fun navigate() {
        // A user who has not been onboarded goes to the location picker in onboarding mode; anyone
        // else goes to the main screen with the discover view forced.
        if (UserSession.instance.currentUser.email.isNullOrEmpty() || forceNavigate) {
            if (!onboarded) {
                navigationEvent.setValue(
                    NavigationRequest(
                        destination = LocationPickerActivity::class.java,
                        extras = bundleOf("IS_ONBOARDING" to true),
                    ),
                )
            } else {
                navigationEvent.setValue(
                    NavigationRequest(
                        destination = MainActivity::class.java,
                        extras = bundleOf(
                            "ACTION" to MainDestination.Action.FORCE_SHOW_DISCOVER,
                        ),
                    ),
                )
            }
        }
    }
}
