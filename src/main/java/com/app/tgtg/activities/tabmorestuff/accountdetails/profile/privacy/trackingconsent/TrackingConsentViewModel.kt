package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contactus.UserRepository
import kotlinx.coroutines.launch
import login.LoginState
import session.UserSession
import settings.AppSettings

/**
 * The tracking-consent screen and dialog: holds the user's choice of data collection, stores it in
 * the settings (save), sends it to the user's profile (apply) and reports the consent event
 * (commit). [consentScreenId] is this install's consent-screen id, [env] the server environment.
 */
class TrackingConsentViewModel(
    val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val consentScreenId: String,
    val env: String
) : ViewModel() {

    /** The switches as last stored; isChanged compares against this. */
    private var stored = readStored()

    /** (marketing, basic) data collection as currently chosen on screen. */
    @JvmField
    val loginState = MutableLiveData(stored)

    /** The feedback row is hidden when the screen was opened with "hide_feedback". */
    val isFeedbackHidden: Boolean get() = savedStateHandle.get<Boolean>("hide_feedback") ?: false

    /** Optional data collection (marketing and basic) allowed; setting it sets both switches. */
    var consent: Boolean
        get() = loginState.value?.let { it.first && it.second } ?: false
        set(value) {
            loginState.value = LoginState(value, value)
        }

    private fun readStored(): LoginState = AppSettings.trackingSettings()
        .let { LoginState(it.allowMarketingDataCollection, it.allowBasicDataCollection) }

    /** Writes the current choice to the settings, with the time it was made. */
    fun save() {
        val state = loginState.value ?: return
        val now = System.currentTimeMillis()
        AppSettings.settings.edit()
            .putBoolean("isTrackingSettingsSaved", true)
            .putBoolean("allowBasicDataCollection", state.second)
            .putBoolean("allowMarketingDataCollection", state.first)
            .putLong("allowBasicDataCollectionTimeStamp", now)
            .putLong("allowMarketingDataCollectionTimeStamp", now)
            .apply()
    }

    /** Sends the stored choice to the signed-in user's profile (skipped when no user is signed in). */
    fun apply() {
        val settings = AppSettings.trackingSettings()
        viewModelScope.launch { userRepository.updateTrackingSettings(settings) }
    }

    /** Shows the stored choice again. */
    fun refresh() {
        loginState.value = readStored()
    }

    /** Whether the choice differs from the one stored when the screen opened (or last commit). */
    fun isChanged(): Boolean {
        val now = loginState.value ?: return false
        return now.first != stored.first || now.second != stored.second
    }

    /** Reports the consent given (anonymous event under this install's consent-screen id). */
    fun commit() {
        val state = loginState.value ?: return
        stored = state
        val user = UserSession.instance.userData().takeIf { it.isValid }?.userId ?: consentScreenId
        viewModelScope.launch { userRepository.acceptTracking(user, env, state.first, state.second) }
    }
}
