package data

import app.api.TgtgApi
import app.receipts.ContactUsReceiptRepository
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.order.request.ListOrdersRequest

/**
 * The order history repository of the order list screen: pages of monthly orders from the API,
 * and the orders kept on the device for when the request fails.
 */
class ApiRepository(private val api: TgtgApi) {

    /**
     * One page of the monthly order history. [year]/[month] are the cursor of the page (null for
     * the first page). The orders of every page fetched are kept for [getCachedOrders].
     */
    suspend fun fetchMonthlyOrders(year: Int?, month: Int?): OrderListMonthlyResult? {
        val result = api.listOrdersMonthly(ListOrdersRequest(year, month))
        synchronized(cache) {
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
        val fetched = synchronized(cache) { cache.toList() }
        return (local + fetched.filter { f -> local.none { it.orderId == f.orderId } }).ifEmpty { null }
    }

    companion object {
        private val cache = ArrayList<Order>()
    }
}
