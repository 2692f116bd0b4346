package app.contactus

import app.api.TgtgApi
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import session.UserSession

/** Item and store calls of the API, for the list, detail and manufacturer screens. */
class StoreRepository(private val api: TgtgApi, private val session: UserSession) {

    suspend fun listItems(request: ListItemRequest): ListItemResponse = api.listItems(request)

    /** Fetches one item as the signed-in user sees it. */
    suspend fun getItem(itemId: String): Item =
        api.getItem(itemId, ItemRequest().setUserId(session.userKey()))

    suspend fun getManufacturerItems(request: ManufacturerItemsRequest): ManufacturerItemsResponse =
        api.listManufacturerItems(request)
}
