package app.orderlist

import account.MagicBag
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmptyStateBinding
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.Order
import errors.ErrorType as ApiError
import events.Event as ApiResult

class OrderListUpdateAction(
    private val activity: OrderListActivity
) : (List<Order>) -> Unit {
    override fun invoke(orders: List<Order>) {
        // The refresh indicator stops on every result, empty or not.
        OrderListActivity.stopRefreshing(activity)

        if (orders.isEmpty()) {
            // Empty results show the error state only if no orders were loaded before; otherwise
            // existing content stays.
            if (activity.viewModel.orders == null) {
                activity.viewModel.errorState.l(
                    ApiResult(ApiError.NoOrders(EmptyAction))
                )
            }
        } else {
            val adapter = activity.adapter
            // Non-empty results go to the adapter, then the list is shown and the error view
            // hidden.
            adapter.submit(orders)

            val activityContent = activity.binding
            (activityContent.recyclerView as RecyclerView).visibility = View.VISIBLE
            (activity.binding.errorView as GenericErrorView).visibility = View.GONE
            (activity.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
            (activity.binding.emptyState as EmptyStateBinding).counterText.text =
                MagicBag.instance.stats().magicBagCount.toString()
        }
    }
}
