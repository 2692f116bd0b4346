/*
 * Backs the profile edit screen. It exposes UI state and one-off events as LiveData and keeps
 * draft name, phone and email strings. The phone getters and setters read and write straight on
 * the object userSession.userData() returns. updateProfile later sends what userSession.userData()
 * holds and stores the returned data back in the session, so setter edits are only sent once it
 * runs. Email status checks and email changes run as extension coroutines in viewModelScope.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.Country
import editdata.EditDataEvent
import editdata.EditDataUiState
import editdata.SavedEditData
import editdata.emailStatusFetchCoroutine
import editdata.postEmailChangeCoroutine
import kotlinx.coroutines.launch
import app.contactus.UserRepository
import session.AppConfig
import session.UserSession

class EditDataViewModel(
    var savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val userSession: UserSession,
    val preferences: AppConfig,
) : ViewModel() {

    val settingsConfig = Analytics

    val mutableUiState = MutableLiveData<EditDataUiState>()
    val uiState: MutableLiveData<EditDataUiState> = mutableUiState

    val mutableEvents = MutableLiveData<EditDataEvent>()
    val events: MutableLiveData<EditDataEvent> = mutableEvents

    var draftName = ""
    var draftPhone = ""
    var draftEmail = ""

    suspend fun getCountryList(): ArrayList<Country> {
        // The cached settings are used only when they are present and non-empty. Null gives null
        // != false, which is true. Empty gives true != false, also true. Both of these fetch from
        // the API. A non-empty cache gives false != false, which is false, so the cache is used.
        val appSettings = if (userRepository.dataStore.appSettings?.isEmpty() != false)
            userRepository.apiService.fetchAppSettings()
        else userRepository.dataStore.appSettings!!
        return appSettings.sortedCountries
    }

    suspend fun updateProfile() {
        val updatedUserData =
            userRepository.updateUserData(userSession.userData())
        userRepository.updateUserSettings()
        userSession.setUserData(updatedUserData)
    }

    fun getCountryIso() = userSession.userData().countryIso

    var phoneCountryCode: String?
        get() = userSession.userData().phoneCountryCode
        set(value) {
            userSession.userData().phoneCountryCode = value
        }

    var phoneNumber: String?
        get() = userSession.userData().phoneNumber
        set(value) {
            userSession.userData().phoneNumber = value
        }

    /**
     * Returns null when nothing has been saved under the DATA key.
     */
    fun getSavedData() = savedStateHandle.get<SavedEditData>("DATA")

    fun refreshProfile(source: Int) {
        viewModelScope.launch {
            this@EditDataViewModel.emailStatusFetchCoroutine(
                statusType = source
            )
        }
    }

    fun updateEmail(newEmail: String, source: Int) {
        viewModelScope.launch {
            this@EditDataViewModel.postEmailChangeCoroutine(
                email = newEmail,
                statusType = source
            )
        }
    }

}
