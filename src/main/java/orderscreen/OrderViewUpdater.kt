package orderscreen

import com.app.tgtg.activities.orderview.OrderActivity
import utils.AppUtils

/** Tells the user how a redeem or cancel went; the order itself re-renders through orderLiveData. */
class OrderViewUpdater(private val activity: OrderActivity) : (OrderViewModel.Action) -> Unit {
    override fun invoke(action: OrderViewModel.Action) {
        when (action) {
            is OrderViewModel.Action.Redeemed -> activity.setResult(android.app.Activity.RESULT_OK)
            // The order's observer has set the result the order list reads (123, with the cancelled state).
            is OrderViewModel.Action.Cancelled -> Unit
            is OrderViewModel.Action.Failed -> AppUtils.showError(activity, action.error)
        }
    }
}
