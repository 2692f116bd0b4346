package app.navigation

import androidx.lifecycle.MutableLiveData

/** A view model's navigation requests (the latest one), observed by its activity, which opens each screen asked for. */
class NavigationEvent : MutableLiveData<NavigationRequest>()
