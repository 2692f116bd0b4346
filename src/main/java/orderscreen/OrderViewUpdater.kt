package orderscreen

import com.app.tgtg.activities.orderview.OrderActivity
import utils.AppUtils

/** Tells the user how a redeem or cancel went; the order itself re-renders through orderLiveData. */
class OrderViewUpdater(private val activity: OrderActivity) : (OrderViewModel.Action) -> Unit {
    override fun invoke(action: OrderViewModel.Action) {
        when (action) {
            // The order's observer has set the result the order list reads (130 or 123, with the new state).
            is OrderViewModel.Action.Redeemed, is OrderViewModel.Action.Cancelled -> Unit
            is OrderViewModel.Action.Failed -> AppUtils.showError(activity, action.error)
        }
    }
}
