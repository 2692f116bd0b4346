package app.contactus

import app.api.TgtgApi
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse

/**
 * The location picker's repository (one per LocationPickerViewModel): the stores to pin on its map
 * and the places that match a search; it reaches the API through [api].
 */
class PickupRepository(val api: TgtgApi) {
    suspend fun fetchStores(): StoreLocationListResult = api.listBusinessLocations()

    suspend fun fetchSearchLocation(request: LocationRequest): SearchLocationResponse = api.searchLocation(request)
}
