/*
 * Applies one batch of monthly orders to the order screen. It first stops the refresh indicator.
 * An empty batch is reported as no orders; otherwise the batch is appended to the adapter and the
 * screen switches from the error view to the list.
 */
package app.orderlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmptyStateBinding
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.MonthlyOrders
import settings.AppSettings
import errors.ErrorType as ApiError
import events.Event as ApiResult

class OrderListUpdateAction(
    private val activity: OrderListActivity
) : (List<MonthlyOrders>) -> Unit {
    override fun invoke(orders: List<MonthlyOrders>) {
        with(OrderListActivity) { activity.stopRefreshing() }

        if (orders.isEmpty()) {
            // An empty batch counts as no orders only when currentPage is null. An empty later
            // page changes nothing on screen.
            if (activity.viewModel.currentPage == null) {
                activity.viewModel.error.setValue(
                    ApiResult(ApiError.NoOrders(EmptyAction))
                )
            }
        } else {
            val adapter = activity.adapter
            adapter.addItems(orders)

            val activityContent = activity.binding
            (activityContent.rvOrders as RecyclerView).visibility = View.VISIBLE
            (activity.binding.errorView as GenericErrorView).visibility = View.GONE
            (activity.binding.rvOrders as RecyclerView).visibility = View.VISIBLE
            (activity.binding.bottomNav as EmptyStateBinding).value.text =
                AppSettings.getImpact().magicBagCount.toString()
        }
    }
}
