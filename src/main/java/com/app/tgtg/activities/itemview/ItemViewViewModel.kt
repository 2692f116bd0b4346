/*
 * Loads one item by the "item_id" saved-state entry and publishes it, along with loading, error,
 * nearby-item and favourite results, through LiveData pairs: a private or public mutable holder
 * plus a read-only view. In loadItem the item is fetched on the IO dispatcher and applyItemState
 * stores it and sets the purchase flags. Core available products then stop loading; any other item
 * goes on to fetchNearByBucket, which reads the stored item, so it only works after a successful
 * load. The loading flag is shared by both flows, and only the last step to finish clears it.
 */
package com.app.tgtg.activities.itemview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import session.UserSession
import app.contactus.StoreRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.AppSettings as AppSettings2
import formatting.PriceFormatter
import analytics.Analytics
import analytics.AnalyticsScreen
import session.SessionRefresher
import utils.hasStarted
import utils.isCoreAvailableProduct
import utils.remainingMillis
import utils.isLargeMarket
import network.hasStatusCode as isHttpError
import utils.randomRadius
import utils.toRadius
import java.util.HashMap

class ItemViewViewModel(
    val itemRepository: StoreRepository,
    val userSession: UserSession,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Set to true only after a fetch succeeds, alongside itemLoadedData, for callers that read it
     * directly instead of observing.
     */
    var itemLoaded: Boolean = false
    @JvmField val analytics = Analytics

    var canPurchase = false
    var stateFlag = false
    var expiringSoon =  false

    // The names the manufacturer screen's helpers (app.itemdetails) and ItemViewActivity use.
    var isFomo by ::expiringSoon
    /**
     * isFomo above and these two are property delegates, not copies: writing isReady changes
     * canPurchase, and writing canPurchase changes isReady.
     */
    var isReady by ::canPurchase
    var isCollapsed by ::stateFlag
    var bannerExpanded = false
    var isBottomStatusShown = false
    /** Whether the item screen may expand its details panel, and whether it is expanded now. */
    var expandEnabled = false
    var expanded = false
    /** The purchase window ends within the hour: the screen shows the countdown strip. */
    val showFomo: Boolean get() = isFomo
    /** False once the screen learns the item can no longer be bought. */
    var isAvailable = true
    /** The purchase window has closed while the screen was open: the item can't be bought any more. */
    fun setWindowClosed() {
        isAvailable = false
    }
    /** A payment step is running: the screen ignores a second tap. */
    var isProcessing = false
    /** Shows the loading overlay over the screen. */
    val showOverlay = MutableLiveData<Boolean>()
    /** Where the item was opened from (the opener's "source" extra), for tracking. */
    val trackingOrigin: String? get() = savedStateHandle.get<String>("source")

    /**
     * Only applyItemState writes this; other classes see it through item.
     */
    private val itemData = MutableLiveData<Item?>()
    @JvmField val item: LiveData<Item?> = itemData

    /**
     * Public and mutable: both loadItem and fetchNearByBucket set it on the main thread that
     * viewModelScope uses.
     */
    val loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loading

    private val itemLoadedData = MutableLiveData<Boolean>()
    val itemLoadedState: LiveData<Boolean> = itemLoadedData

    val favoriteAdded: MutableLiveData<Boolean> = MutableLiveData()
    val favoriteAddedState: LiveData<Boolean> = favoriteAdded

    val deeplinkError = MutableLiveData<Boolean>()
    val deeplinkErrorState: LiveData<Boolean> = deeplinkError

    val nearbyItems = MutableLiveData<List<Item>>()
    val nearbyItemsState: LiveData<List<Item>> = nearbyItems

    /**
     * Waits for a session, then fetches once; an HTTP 401 gets exactly one retry, and only if
     * refreshToken returns true. Any other failure just clears loading and leaves nearbyItems
     * unchanged.
     */
    fun fetchNearByBucket() {
        loading.value = true
        viewModelScope.launch {
            try {
                SessionRefresher.instance.awaitSession()
                val response = try {
                    fetchNearbyItems()
                } catch (e: Exception) {
                    // Retry once after refreshing the session on an unauthorized response
                    if (e.isHttpError(401) && SessionRefresher.instance.refreshToken()) {
                        fetchNearbyItems()
                    } else {
                        // Goes to the outer catch, which clears loading without reporting an
                        // error.
                        throw e
                    }
                }
                loading.value = false
                nearbyItems.postValue(response.items)
            } catch (throwable: Throwable) {
                loading.value = false
            }
        }
    }

    /**
     * Precondition: the current user has an id and the loaded item has a pickup latLng; otherwise
     * !! throws, and fetchNearByBucket swallows that. Asks for up to 10 items that have stock.
     */
    private suspend fun fetchNearbyItems(): ListItemResponse {
        val userId = userSession.currentUser.userId!!
        val loc = item.value!!.pickupLocation.latLngInfo!!

        val request =
            ListItemRequest.Builder()
                .setUserId(userId)
                .setLocation(loc)
                .setPageSize(10)
                .setRadius(getSearchRadius().toRadius())
                .setWithStockOnly(true)
                .build()
        return itemRepository.listItems(request)
    }

    /**
     * A selected distance of 0.0 counts as none chosen. For example, a selected 3.0 returns 3.0;
     * with none selected, large markets get 5.0.randomRadius() and others get 10.0.
     */
    fun getSearchRadius(): Double {
        val setRadius = AppSettings2.selectedDistance()
        if (setRadius != 0.0) {
            return setRadius
        }

        return if (PriceFormatter.isLargeMarket()) 5.0.randomRadius() else 10.0
    }

    fun loadItem() {
        val itemId = savedStateHandle.get<String>("item_id")
        // This flags the error but does not stop here: loading is still set, and the coroutine
        // ends at the elvis below when the id is null.
        if (itemId.isNullOrEmpty()) {
            deeplinkError.value = true
        }

        loading.value = true

        viewModelScope.launch {
            try {
                val itemId = savedStateHandle.get<String>("item_id") ?: run {
                    loading.value = false
                    return@launch
                }
                // Only the repository call runs on IO; the following LiveData .value writes resume
                // on the main dispatcher.
                val retrievedItem = withContext(Dispatchers.IO) { itemRepository.getItem(itemId) }
                applyItemState(retrievedItem)
                itemLoaded = true
                itemLoadedData.value = true

                // For any other item, loading stays true until fetchNearByBucket finishes.
                if (isCoreAvailableProduct(retrievedItem)) {
                    loading.value = false
                    analytics.track(AnalyticsScreen.CORE_AVAILABLE_PRODUCT_PRESENTED)
                } else {
                    fetchNearByBucket()
                }

                // Tracks nothing when getItem returned null, because item.value is then still
                // unset.
                trackItemViewed()
            } catch (cancellationException: CancellationException) {
                loading.value = false
                throw cancellationException
            } catch (throwable: Throwable) {
                loading.value = false

                // The error shows only when the screen was opened with a "deeplink_id" extra;
                // otherwise this sets false.
                deeplinkError.value = getDeeplinkId() != null
            }
        }
    }

    /**
     * Missing extras fall back to "None" and false. Future_Item is true only when a start time
     * exists and has not begun yet.
     */
    fun trackItemViewed() {
        item.value?.let { item ->
            val properties = HashMap<String, Any?>()
            properties["Available_Stock"] = item.itemsAvailable
            properties["Packaging_Type"] = item.information.packagingOption.getTrackingName()

            val fillerType = savedStateHandle.get<String>("fillerType")
            properties["Discover_Bucket"] = fillerType ?: "None"

            if (item.pickupInterval.intervalStart != null) {
                properties["Future_Item"] = !item.pickupInterval.intervalStart.hasStarted()
            } else {
                properties["Future_Item"] = false
            }

            val isFromDeeplink = savedStateHandle.get<Boolean>("isFromDeeplink")
            properties["Opened_From_Deeplink"] = isFromDeeplink ?: false

            analytics.track(AnalyticsScreen.SCREEN_ITEM, properties)
        }
    }

    /**
     * Récupère l'ID du deeplink depuis le SavedStateHandle
     * @return L'ID du deeplink ou null si absent
     */
    fun getDeeplinkId(): String? {
        return savedStateHandle.get<String>("deeplink_id")
    }

    /**
     * A null item is dropped silently, so the previous item stays, yet loadItem still marks the
     * load as done.
     */
    private fun applyItemState(nextItem: Item?) {
        if (nextItem == null) return

        itemData.value = nextItem

        // Less than an hour left to purchase
        if (nextItem.purchaseEnd.remainingMillis() < 60 * 60 * 1000L && nextItem.purchaseEnd.remainingMillis() > 0L) {
            // For example, if purchaseEnd is 30 minutes away, 1,800,000 ms is below 3,600,000 and
            // above 0, so buying is blocked and the countdown shows. A past end or an hour or more
            // left leaves both flags as they were.
            canPurchase = false
            expiringSoon = true
        }

    }

    /**
     * Does not flip item.favorite, unlike toggleFavorite: analytics fires only if the caller
     * already set it to true. Errors are ignored and favoriteAdded stays untouched.
     */
    fun itemAddedAsFavorite(item: Item) {
        viewModelScope.launch {
            try {
                val added = itemRepository.addFavorite(item)
                favoriteAdded.value = added

                if (item.favorite) {
                    analytics.track(AnalyticsScreen.ACTION_ADD_TO_FAVORITES, "Source", "Item")
                }
            } catch (_: Throwable) {
                // ignore
            }
        }
    }

    /**
     * Flips the item's favourite flag and stores it (nearby list and item screen); on failure the
     * flag is flipped back. favoriteAdded gets the stored flag.
     */
    suspend fun toggleFavorite(item: Item) {
        // Flipped before the request so the analytics check below sees the new value. Each catch
        // flips it back, so a failure leaves it as it was on entry.
        item.favorite = !item.favorite
        try {
            // Runs in the caller's coroutine, which must be on the main thread for this .value
            // write.
            favoriteAdded.value = itemRepository.addFavorite(item)
            if (item.favorite) analytics.track(AnalyticsScreen.ACTION_ADD_TO_FAVORITES, "Source", "Nearby")
        } catch (e: CancellationException) {
            item.favorite = !item.favorite
            throw e
        } catch (_: Throwable) {
            item.favorite = !item.favorite
        }
    }

    fun trackEvent(event: AnalyticsScreen) {
        analytics.track(event)
    }
}
