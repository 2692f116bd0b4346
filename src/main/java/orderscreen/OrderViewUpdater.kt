package orderscreen

import com.app.tgtg.activities.orderview.OrderActivity
import utils.AppUtils

/**
 * Tells the user when a redeem or cancel failed. A done one needs nothing here: the order re-renders
 * through orderLiveData, whose observer also sets the result the order list reads (130 or 123, with
 * the new state).
 */
class OrderViewUpdater(private val activity: OrderActivity) : (OrderViewModel.Action) -> Unit {
    override fun invoke(action: OrderViewModel.Action) {
        if (action is OrderViewModel.Action.Failed) AppUtils.showError(activity, action.error)
    }
}
