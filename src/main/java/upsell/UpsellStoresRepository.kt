package upsell

import android.content.Context
import app.api.ApiClientProvider
import app.api.TgtgApi
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item

/** The stores offered after a purchase: items near the pickup location, fetched from the API. */
class UpsellStoresRepository(val context: Context) {
    private val api: TgtgApi
        get() = (ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }).api

    suspend fun listItems(request: ListItemRequest): List<Item> = api.listItems(request).items
}
