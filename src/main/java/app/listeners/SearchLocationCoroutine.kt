package app.listeners

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

internal suspend fun LocationPickerViewModel.getSearchLocation(request: LocationRequest) {
    // Failures go to errorLiveData instead of propagating; coroutine cancellation still propagates.
    try {
        searchResultsLiveData.postValue(preferences.fetchSearchLocation(request))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        errorLiveData.postValue(e)
    }
}

/** Starts [getSearchLocation] in the view model's scope (for the Java search-field listener). */
fun launchSearchLocation(viewModel: LocationPickerViewModel, request: LocationRequest) {
    viewModel.viewModelScope.launch { viewModel.getSearchLocation(request) }
}
