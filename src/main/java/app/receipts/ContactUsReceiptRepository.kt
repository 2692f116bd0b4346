package app.receipts

import app.api.TgtgApi
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.request.ListOrdersRequest

/**
 * The orders the contact form offers to ask about: those kept on the device (receipts saved with
 * [saveLocalReceipt] during this run, e.g. an order just made and not in the history yet) and the
 * server's order history.
 */
class ContactUsReceiptRepository(private val api: TgtgApi) {

    /** The receipts kept on the device, newest first; null when there are none. */
    fun getLocalReceipts(): List<Order>? = synchronized(local) { local.toList().ifEmpty { null } }

    /** Keeps [order] on the device, replacing an earlier copy of the same order. */
    fun saveLocalReceipt(order: Order) = synchronized(local) {
        local.removeAll { it.orderId == order.orderId }
        local.add(0, order)
    }

    /**
     * The first page of the server's order history as one list (all its months, newest first),
     * or null when the request fails.
     */
    suspend fun getRemoteReceipts(): MonthlyOrders? = try {
        val page = api.listOrdersMonthly(ListOrdersRequest())
        MonthlyOrders(
            magicBagCount = page.magicBagCount,
            orderList = page.monthlyOrders.flatMap { it.orderList },
        )
    } catch (e: Exception) {
        if (e is kotlinx.coroutines.CancellationException) throw e
        null
    }

    companion object {
        private val local = ArrayList<Order>()
    }
}
