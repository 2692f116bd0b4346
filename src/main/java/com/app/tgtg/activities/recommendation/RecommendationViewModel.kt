package com.app.tgtg.activities.recommendation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contactus.UserRepository
import com.app.tgtg.model.remote.UserItemPreferences
import kotlinx.coroutines.launch
import session.UserSession

/** Loads and saves the user's item recommendation preferences (api/itempreferences). */
class RecommendationViewModel(val userRepository: UserRepository) : ViewModel() {

    /** The preferences as last loaded or saved; null until the first answer. */
    val preferences = MutableLiveData<UserItemPreferences>()

    /** True while a request runs. */
    val loading = MutableLiveData(false)

    /** Set when a request failed. */
    val error = MutableLiveData<Throwable?>()

    private val userId: String get() = UserSession.instance.userData().userId

    fun load() = request { userRepository.apiService.getItemPreferences(userId) }

    fun save(enabled: Boolean) = request {
        userRepository.apiService.updateItemPreferences(userId, UserItemPreferences(enabled))
    }

    private fun request(call: suspend () -> UserItemPreferences) {
        loading.value = true
        viewModelScope.launch {
            try {
                preferences.value = call()
                error.value = null
            } catch (t: Throwable) {
                error.value = t
            } finally {
                loading.value = false
            }
        }
    }
}
