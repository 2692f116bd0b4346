package app.contactus

import app.api.TgtgApi
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import session.LocationManager
import session.UserSession
import app.user.session.UserSession as StoreSettings

/** Item and store calls of the API, for the list, detail and manufacturer screens. */
class StoreRepository(
    private val api: TgtgApi,
    private val locationManager: LocationManager,
    private val session: UserSession,
    private val settings: StoreSettings
) {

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
}
