/*
 * Keeps newsletter and push opt-in state for the settings screen, reads push permission from the
 * system and newsletter choice from the user session, and saves newsletter changes to the session
 * and the user repository. pushOptIn and newsletterOptIn are baselines the activity sets, so
 * change events are tracked only against them.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import javax.inject.Inject as ViewModelInject
import androidx.lifecycle.ViewModel
import analytics.Analytics
import analytics.AnalyticsScreen
import app.contactus.UserRepository
import session.UserSession
import settings.AppSettings as AppSettings2

class NotificationSettingsViewModel
@ViewModelInject constructor(
    val session: UserSession,
    val userRepository : UserRepository
) : ViewModel() {

    val analytics = Analytics
    var pushOptIn = false
    var newsletterOptIn = false

    fun areSystemNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun isNewsletterOptedIn() : Boolean {
        return session.userData().wantsNewsletter()
    }

    suspend fun updateNewsSwitchChanged(isOn : Boolean) {

        // Mark the e-mail re-opt-in prompt as seen for this user
        val userId = UserSession.instance.userData().userId
        // The key includes the user id, so each user on the device has their own flag; it is set
        // whichever way the switch moves.
        AppSettings2.usersettings.edit().putBoolean(userId + "_reOptInEmailSeen", true).apply()

        // Must run before setWantsNewsletter, since the comparison reads the stored value that the
        // next step overwrites.
        if (isNewsletterOptedIn() != isOn) {
            analytics.setNewsletterOptIn(isOn)
        }

        session.userData().setWantsNewsletter(isOn)

        userRepository.updateUserData(session.userData())

        // Example: baseline false, switch turned on, so "Opt-In" is tracked and the baseline
        // becomes true; a repeated call with true tracks nothing.
        if (newsletterOptIn != isOn) {
            newsletterOptIn = isOn
            analytics.track(
                AnalyticsScreen.ACTION_CHANGE_EMAIL_OPTIN,
                "Answer",
                if (isOn) "Opt-In" else "Opt_Out"
            )
        }
    }
}
