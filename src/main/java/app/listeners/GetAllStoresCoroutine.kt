package app.listeners

import com.app.tgtg.activities.locationpicker.LocationPickerViewModel

// Any failure, including in handling the result, is ignored.
internal suspend fun LocationPickerViewModel.getAllStores() {
    runCatching {
        val result = preferences.fetchStores()
        // Store list is kept even if the null check on info throws.
        locationSource.storeLocationList = result
        locationsLiveData.postValue(result.info!!)
    }
}
