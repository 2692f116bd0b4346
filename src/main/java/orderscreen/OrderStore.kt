package orderscreen

import android.content.Context
import app.api.ApiClientProvider
import app.api.TgtgApi
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import kotlinx.serialization.json.Json

/**
 * The orders of the order screen: fetched from the API (getOrder, getOrderStatus, redeemOrder,
 * cancelOrder), and the last one seen of each id kept on the device for when the API can't be reached.
 */
class OrderStore(context: Context) {
    private val prefs = context.getSharedPreferences("order_store", Context.MODE_PRIVATE)
    private val json = Json { ignoreUnknownKeys = true }

    private val api: TgtgApi
        get() = (ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }).api

    /** The order from the API (stored on success); the stored one when the request fails, if any. */
    suspend fun getOrder(orderId: String): Order =
        try {
            api.getOrder(orderId).order!!.also { save(it) }
        } catch (t: Throwable) {
            cached(orderId) ?: throw t
        }

    /** A page of items matching the request (the order screen's nearby recommendations). */
    suspend fun listItems(request: com.app.tgtg.model.remote.item.requests.ListItemRequest) = api.listItems(request).items

    /** The order's current state from the API. */
    suspend fun getOrderState(orderId: String): OrderState? = api.getOrderStatus(orderId).state

    suspend fun redeemOrder(orderId: String) {
        api.redeemOrder(orderId)
    }

    suspend fun cancelOrder(orderId: String) {
        api.cancelOrder(orderId, CancelOrderRequest())
    }

    fun cached(orderId: String): Order? =
        prefs.getString(orderId, null)?.let { runCatching { json.decodeFromString(Order.serializer(), it) }.getOrNull() }

    fun save(order: Order) {
        prefs.edit().putString(order.orderId, json.encodeToString(Order.serializer(), order)).apply()
    }
}
