/*
 * Sends errors to the order screen's error display. A NoOrders error is rebuilt to carry
 * NavigateToDiscoverAction in place of the action it arrived with, such as the EmptyAction that
 * OrderListUpdateAction posts.
 */
package app.orderlist

import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListViewModelNew
import errors.ErrorType as ApiError

class OrderErrorHandler(
    private val activity: OrderListActivity,
    private val viewModel: OrderListViewModelNew
) : (ApiError) -> Unit {

    override fun invoke(error: ApiError) {
        if (error is ApiError.NoOrders) {
            with(OrderListActivity) { activity.showError(
                ApiError.NoOrders(
                    NavigateToDiscoverAction(
                        viewModel,
                        activity
                    )
                )
            ) }
        } else {
            // All other errors are shown unchanged.
            with(OrderListActivity) { activity.showError(error) }
        }
    }
}
