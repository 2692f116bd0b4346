package app.contactus

import app.api.TgtgApi
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.request.SingleBucketType
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import session.LocationManager
import session.UserSession
import settings.AppSettings
import stage.Stage
import app.user.session.UserSession as StoreSettings

/** Item and store calls of the API, for the list, detail and manufacturer screens. */
class StoreRepository(
    private val api: TgtgApi,
    private val userRepository: UserRepository,
    private val locationManager: LocationManager,
    private val session: UserSession,
    private val settings: StoreSettings
) {

    /** Unlocks the hidden store of the code in [request] for the user (a Single, run by the caller). */
    /** Hides an unlocked store again. */
    suspend fun removeHiddenStore(storeId: String) =
        api.removeHiddenStore(com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest(storeId))

    fun unlockHiddenStore(request: com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest) =
        api.unlockHiddenStore(request)

    suspend fun listItems(request: ListItemRequest): ListItemResponse = api.listItems(request)

    /** Fetches one item as the signed-in user sees it. */
    suspend fun getItem(itemId: String): Item =
        api.getItem(itemId, ItemRequest().setUserId(session.userKey()))

    /** The same as [getItem]: the fresh state of an item already shown. */
    suspend fun fetchItem(itemId: String): Item = getItem(itemId)

    suspend fun getManufacturerItems(request: ManufacturerItemsRequest): ManufacturerItemsResponse =
        api.listManufacturerItems(request)

    /**
     * Stores the item's favorite flag (as the caller has set it) on the server. Returns the flag
     * now stored; throws when the call fails or the item has no id.
     */
    suspend fun addFavorite(item: Item): Boolean {
        val itemId = requireNotNull(item.information.itemId) { "item has no id" }
        api.setFavorite(itemId, SetFavoriteRequest(item.favorite)).close()
        return item.favorite
    }

    /** The link to the item's allergens page, or null when there is none (or no item id). */
    suspend fun getAllergensUrl(itemId: String?): String? =
        itemId?.let { api.getAllergensUrl(it).url }

    /** Stores the item's favorite flag (see [addFavorite]) and returns the item as now stored. */
    suspend fun updateFavorite(item: Item): Item {
        addFavorite(item)
        return item
    }

    /** The user's place (the picked point, else the device's) for discover requests; null when unknown. */
    private fun origin() = locationManager.currentLocation()

    /** The chosen search radius in km, or null (server default) when none is chosen. */
    private fun radius(): Double? = AppSettings.selectedDistance().takeIf { it > 0.0 }

    /** Every bucket of the discover screen around the user's place. */
    suspend fun fetchAllBuckets(): DiscoverAllBucketsResponse =
        api.discoverAllBuckets(DiscoverAllBucketsRequest(session.userKey(), origin(), radius()))

    /** One page of one bucket around the user's place. */
    suspend fun fetchBucket(paging: SingleBucketPaging, type: SingleBucketType): DiscoverSingleBucketResponse =
        api.discoverSingleBucket(DiscoverSingleBucketRequest(session.userKey(), origin(), radius(), paging, type))

    /** The bucket [stage] shows, fetched afresh. */
    suspend fun fetchBucket(stage: Stage): DiscoverBucket? = fetchBucket(stage.paging, stage.bucketType).bucket
}
