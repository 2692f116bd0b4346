/*
 * Holds the screen's state as LiveData: an event for the fetched result, a loading flag and error
 * events, together with an analytics instance.
 */
package com.app.tgtg.activities.tabmorestuff.dranonia

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import errors.ErrorType as ApiError
import events.Event
import app.contactus.UserRepository

class DranoNiaViewModel(val userRepository: UserRepository) : ViewModel() {
    val settings = Analytics.instance
    val dranoNiaResult = MutableLiveData<Event<DranoNiaResponse>>()

    @Suppress("MemberVisibilityCanBePrivate")
    val loadingState = MutableLiveData<Boolean>()
    /**
     * The same object as loadingState, so writes to either reach loading's observers.
     */
    val loading: MutableLiveData<Boolean> = loadingState

    val actionResult = MutableLiveData<Event<ApiError>>()
}
