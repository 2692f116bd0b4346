/*
 * Loads one page of month-grouped orders for OrderListViewModelNew and posts it; if the load
 * fails, it falls back to cached orders or posts an error. The request uses the view model's
 * nextPage and currentPage. On success it stores magicBagCount in AppSettings, posts the months
 * and advances those paging fields. If the request throws and currentPage is null, cached orders
 * are regrouped by purchase month; with no cached orders, an error is posted. The finally block
 * clears isFetching and loading in every outcome.
 */
package app.orderlist

import events.Event
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import errors.ErrorType as ApiError
import settings.AppSettings
import utils.PickupUtils
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Calendar

internal class OrderListFetchCoroutine(private val viewModel: OrderListViewModelNew) {
    suspend operator fun invoke() {
        try {
            var error: Throwable? = null
            try {
                val result =
                    viewModel.repository.fetchMonthlyOrders(viewModel.nextPage, viewModel.currentPage)!!

                AppSettings.getImpact().apply {
                    magicBagCount = result.magicBagCount ?: 0
                }.also { AppSettings.setImpact(it) }

                viewModel.orders.postValue(Event(result.monthlyOrders))
                // An empty or null page ends paging. Otherwise a null hasMore also counts as the
                // last page, and the returned year and month become nextPage and currentPage for
                // the next call.
                if (result.monthlyOrders.isNullOrEmpty()) {
                    viewModel.isLastPage = true
                } else {
                    viewModel.isLastPage = !(result.hasMore ?: false)
                    viewModel.nextPage = result.nextPageYear
                    viewModel.currentPage = result.nextPageMonth
                }
                // Returning here still runs the finally block, so a successful load also clears
                // the loading flags.
                return
            } catch (t: Throwable) {
                error = t
            }

            // The request failed: fall back to the locally stored orders
            val orderListFromDb = viewModel.repository.getCachedOrders()
            if (!orderListFromDb.isNullOrEmpty()) {
                // When a later page fails and cached orders exist, nothing is posted: neither the
                // cache nor an error.
                if (viewModel.currentPage == null) {
                    // Group the stored orders by "year,month" of purchase
                    val groupedSortedOrders: MutableMap<String, ArrayList<Order>> =
                        mutableMapOf()
                    orderListFromDb.forEach { order ->
                        val timeInMillis =
                            PickupUtils.parseDate(order.timeOfPurchase)
                        val c = Calendar.getInstance()
                        c.timeInMillis = timeInMillis
                        // Calendar.MONTH counts from 0, hence the +1: a purchase in the Calendar's
                        // month 0 lands under the key "<year>,1".
                        val key = c[Calendar.YEAR].toString() + "," + (c[Calendar.MONTH] + 1)
                        val list = groupedSortedOrders[key] ?: ArrayList()
                        list.add(order)
                        groupedSortedOrders[key] = list
                    }
                    val monthsInDb: ArrayList<MonthlyOrders> =
                        ArrayList()
                    // mutableMapOf keeps insertion order, so months appear in the order of their
                    // first order in the cache. The count passed to each MonthlyOrders includes
                    // only ACTIVE, REDEEMED and UNREDEEMED orders, while all of the month's orders
                    // go into its list.
                    groupedSortedOrders.entries.forEach { entry ->
                        val year = entry.key.split(",")[0].toInt()
                        val month = entry.key.split(",")[1].toInt()
                        monthsInDb.add(
                            MonthlyOrders(
                                year,
                                month,
                                entry.value.count { it.state == OrderState.ACTIVE || it.state == OrderState.REDEEMED || it.state == OrderState.UNREDEEMED },
                                entry.value
                            )
                        )
                    }
                    viewModel.orders.postValue(Event(monthsInDb))
                    // The cache is shown whole, so no page follows it (a further load would show it twice).
                    viewModel.isLastPage = true
                }
            } else {
                if (error is UnknownHostException) {
                    // Only UnknownHostException maps to NoInternet. Every other failure, including
                    // a null result, posts a retry error whose callback does nothing.
                    viewModel.error.postValue(Event(ApiError.NoInternet))
                } else {
                    viewModel.error.postValue(Event(ApiError.UndefinedWithRetry {}))
                }
            }
        } finally {
            viewModel.isFetching = false
            viewModel.loading.postValue(false)
        }
    }
}
