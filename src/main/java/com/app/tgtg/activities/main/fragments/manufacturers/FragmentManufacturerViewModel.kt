package com.app.tgtg.activities.main.fragments.manufacturers

import events.Event
import androidx.lifecycle.ViewModel as f0_2
import androidx.lifecycle.MutableLiveData as v_2
import androidx.lifecycle.viewModelScope
import app.contactus.StoreRepository
import app.itemdetails.ManufacturerAdapter
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import session.UserSession
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import errors.ErrorType as ApiError
import kotlinx.coroutines.Dispatchers
import app.listitems.ManufacturerRow

class FragmentManufacturerViewModel(
    private val itemRepository: StoreRepository, private val userSession: UserSession
) : f0_2() {
    var pageCounter = 0
    var isEndReached = false
    var isFetching = false
    val manufacturerItems = v_2<Event<List<ManufacturerRow>>>()
    val isRefreshing = v_2<Boolean>().apply {
        value = false
    }
    val itemSelected = v_2<Event<Item>>()
    val loadState = v_2<Event<ApiError>>()
    val isEmpty = v_2<Boolean>()
    val manufacturerName = v_2<String>()
    val firstPage = 1
    val pageSize = 50
    val pageThreshold = 10

    /**
     * Returns 0, 1, 2 and so on. Once pageCounter is above 10, isEndReached is set to true.
     */
    fun nextPage(): Int {
        val currentPage = pageCounter
        if (pageCounter > pageThreshold) {
            isEndReached = true
        }
        pageCounter++
        return currentPage
    }

    fun fetchListItems(latLngInfo: LatLngInfo?, index: Int, pagingManufacturerAdapter: ManufacturerAdapter) {
        // Fetches stop only when past firstPage and the end is reached. With pageCounter at 0 or
        // 1, the fetch still runs.
        if (pageCounter > firstPage && isEndReached) {
            isFetching = false
            return
        }
        // A null location or one at (0.0, 0.0) counts as missing and is reported below.
        if (latLngInfo != null && latLngInfo != LatLngInfo(0.0, 0.0)) {
            pagingManufacturerAdapter.showLoadingRow()
            viewModelScope.launch {
                try {
                    var loadedItems: List<Item>? = null
                    val request = ManufacturerItemsRequest(
                        userSession.userData().userId,
                        userSession.userData().countryIso,
                        pageSize,
                        index
                    )
                    val response = withContext(Dispatchers.IO) {
                        itemRepository.getManufacturerItems(request)
                    }
                    // If manufacturerItems is null, the !! throws, and the catch reports
                    // ApiError.Generic.
                    val responseItems = response.manufacturerItems
                    // Paging ends on a short page or once the page limit is passed
                    isEndReached = !(responseItems?.size!! >= pageSize && pageCounter <= pageThreshold)
                    val itemList = responseItems!!.map {
                        Item(
                            it.displayName, null, it.distance, it.itemInformation ?: ItemInformation(), it.itemsAvailable,
                            it.newItem, PickupInterval(), it.pickupLocation ?: PickupLocation(), it.purchaseEnd, it.soldOutAt,
                            it.storeInformation ?: StoreInformation(), it.favorite, it.sharingUrl, it.userPurchaseLimit,
                            it.nextSalesWindowPurchaseStart
                        )
                    }
                    loadedItems = itemList
                    manufacturerItems.postValue(Event(itemList.map {
                        ManufacturerRow(it) { item: Item ->
                            itemSelected.postValue(Event(item))
                        }
                    }))
                } catch (e: Exception) {
                    // An UnknownHostException maps to NoInternet. Every other failure maps to
                    // Generic.
                    loadState.postValue(
                        if (e is UnknownHostException) Event(ApiError.NoInternet) else Event(ApiError.Undefined)
                    )
                } finally {
                    // This runs on success and on failure, so the fetching and refreshing flags
                    // are always reset.
                    isFetching = false
                    isRefreshing.postValue(false)
                }
            }
            // This return stops the launched path from falling through to the MissingLocation
            // report.
            return
        }
        loadState.postValue(Event(ApiError.NoLocation {}))
        isFetching = false
    }
}
