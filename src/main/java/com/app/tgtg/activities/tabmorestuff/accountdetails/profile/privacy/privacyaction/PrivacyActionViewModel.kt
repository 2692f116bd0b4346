/*
 * Holds the state behind the privacy action screen and decides from the saved "ACTION" entry
 * whether it is the deletion flow.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.contactus.UserRepository
import app.services.user.UserService
import session.AppConfig
import session.UserSession

class PrivacyActionViewModel(
    private var savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val accountSettings: UserSession,
    val analytics: UserService,
): ViewModel() {

    val config = AppConfig
    lateinit var action: String

    fun isDeleteAccount() : Boolean {
        // Only "DELETE_ACCOUNT" gives true; "SEND_DATA", any other string or a missing entry
        // (null) give false.
        return when(savedStateHandle.get<String>("ACTION")) {
            "DELETE_ACCOUNT" -> true
            "SEND_DATA" -> false
            else-> false
        }
    }
}
