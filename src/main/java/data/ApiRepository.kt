package data

import app.api.TgtgApi
import app.receipts.ContactUsReceiptRepository
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import session.UserSession

/**
 * The order history repository of the order list screen: pages of monthly orders from the API,
 * and the orders kept on the device for when the request fails.
 */
class ApiRepository(private val api: TgtgApi) {

    /**
     * One page of the monthly order history. [year]/[month] are the cursor of the page (null for
     * the first page). The orders of every page fetched are kept for [getCachedOrders], for this user only.
     */
    suspend fun fetchMonthlyOrders(year: Int?, month: Int?): OrderListMonthlyResult? {
        val result = api.listOrdersMonthly(ListOrdersRequest(year, month))
        synchronized(cache) {
            if (cacheOwner != owner()) { cache.clear(); cacheOwner = owner() }
            result.monthlyOrders.flatMap { it.orderList }.forEach { order ->
                cache.removeAll { it.orderId == order.orderId }
                cache.add(order)
            }
        }
        return result
    }

    /** The orders stored on the device: receipts saved locally and orders fetched earlier; null when none. */
    fun getCachedOrders(): List<Order>? {
        val local = ContactUsReceiptRepository(api).getLocalReceipts().orEmpty()
        val fetched = synchronized(cache) { if (cacheOwner == owner()) cache.toList() else emptyList() }
        return (local + fetched.filter { f -> local.none { it.orderId == f.orderId } }).ifEmpty { null }
    }

    /** The signed-in user, whose orders alone the cache holds. */
    private fun owner() = UserSession.instance.userData().userId

    companion object {
        private val cache = ArrayList<Order>()
        private var cacheOwner: String? = null
    }
}
