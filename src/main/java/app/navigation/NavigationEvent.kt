package app.navigation

import androidx.lifecycle.MutableLiveData

/** The navigation requests a view model sends to its screen. */
class NavigationEvent : MutableLiveData<NavigationRequest>() {
    fun send(request: NavigationRequest) {
        value = request
    }
}
