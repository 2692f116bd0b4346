package app.listeners

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.mapService.request.LocationRequest

internal suspend fun LocationPickerViewModel.getSearchLocation(request: LocationRequest) {
    // Failures go to errorLiveData instead of propagating, including coroutine cancellation.
    try {
        searchResultsLiveData.postValue(preferences.api.searchLocation(request))
    } catch (e: Exception) {
        errorLiveData.postValue(e)
    }
}
