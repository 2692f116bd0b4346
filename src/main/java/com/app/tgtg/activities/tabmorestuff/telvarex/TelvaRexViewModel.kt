/*
 * Fetches the list from UserRepository and publishes the response on telvaRexState, or on any
 * Exception an Undefined error on resultState, each wrapped in Event. loading and isLoading are
 * the same LiveData object.
 */
package com.app.tgtg.activities.tabmorestuff.telvarex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.tgtg.model.remote.user.response.TelvaRexResponse

import analytics.Analytics
import errors.ErrorType as ApiError
import events.Event
import app.contactus.UserRepository

class TelvaRexViewModel(val userRepository: UserRepository) : ViewModel() {

  val defaultConfig: Analytics = Analytics

  val telvaRexState = MutableLiveData<Event<TelvaRexResponse>>()
  val loading = MutableLiveData<Boolean>()
  val isLoading: MutableLiveData<Boolean> = loading

  val resultState = MutableLiveData<Event<ApiError>>()

  /**
   * Sets LiveData.value, so it must run on the main thread, as it does when launched in
   * viewModelScope.
   */
  suspend fun fetchListItems() {
    try {
      telvaRexState.value = Event(userRepository.getTelvaRexList())
    } catch (e: Exception) {
      resultState.value = Event(ApiError.Undefined)
    } finally {
      loading.value = false
    }
  }
}
