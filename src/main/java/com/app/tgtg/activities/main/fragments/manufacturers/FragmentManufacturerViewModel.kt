package com.app.tgtg.activities.main.fragments.manufacturers

import events.Event
import androidx.lifecycle.f0_2
import androidx.lifecycle.v_2
import app.contactus.StoreRepository
import app.itemdetails.ManufacturerAdapter
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import session.UserSession
import jk.i_2
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import errors.ErrorType as ApiError
import rk.k0_2
import rows.ManufacturerRow

class FragmentManufacturerViewModel(
    private val itemRepository: StoreRepository, private val userSession: UserSession
) : f0_2() {
    private var pageCounter = 0
    private var isEndReached = false
    private var isFetching = false
    val manufacturerItems = v_2<Event<List<ManufacturerRow>>>()
    val isRefreshing = v_2<Boolean>().apply {
        k(false)
    }
    val itemSelected = v_2<Event<Item>>()
    val loadState = v_2<Event<ApiError>>()
    val isEmpty = v_2<Boolean>()
    val manufacturerName = v_2<String>()
    private val firstPage = 1
    private val pageSize = 50
    private val pageThreshold = 10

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
            pagingManufacturerAdapter.d()
            i_2.o(this).launch {
                try {
                    var loadedItems: List<Item>? = null
                    val request = ManufacturerItemsRequest(
                        userSession.getUser().userId,
                        userSession.getUser().countryIso,
                        pageSize,
                        index
                    )
                    val response = withContext(k0_2.b) {
                        itemRepository.getManufacturerItems(request)
                    }
                    // If manufacturerItems is null, the !! throws, and the catch reports
                    // ApiError.Generic.
                    val responseItems = response.manufacturerItems
                    // Paging ends on a short page or once the page limit is passed
                    isEndReached = !(responseItems?.size!! >= pageSize && pageCounter <= pageThreshold)
                    val itemList = responseItems!!.map {
                        Item(
                            it.displayName, null, it.distance, it.itemInformation, it.itemsAvailable,
                            it.newItem, null, it.pickupLocation, it.purchaseEnd, it.soldOutAt,
                            it.storeInformation, it.favorite, it.sharingUrl, it.userPurchaseLimit,
                            it.nextSalesWindowPurchaseStart
                        )
                    }
                    loadedItems = itemList
                    manufacturerItems.l(Event(itemList.map {
                        ManufacturerRow(it) { item: Item ->
                            itemSelected.l(Event(item))
                        }
                    }))
                } catch (e: Exception) {
                    // An UnknownHostException maps to NoInternet. Every other failure maps to
                    // Generic.
                    loadState.l(
                        if (e is UnknownHostException) Event(ApiError.NoInternet) else Event(ApiError.Undefined)
                    )
                } finally {
                    // This runs on success and on failure, so the fetching and refreshing flags
                    // are always reset.
                    isFetching = false
                    isRefreshing.l(false)
                }
            }
            // This return stops the launched path from falling through to the MissingLocation
            // report.
            return
        }
        loadState.l(Event(ApiError.NoLocation {}))
        isFetching = false
    }
}
