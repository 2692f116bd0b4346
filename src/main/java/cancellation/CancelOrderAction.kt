package cancellation

import com.app.tgtg.activities.orderview.OrderActivity

/** The cancel popup's confirm: cancels the order shown (API cancelOrder); no order loaded, nothing happens. */
class CancelOrderAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        val order = activity.orderViewModel.orderLiveData().value ?: return
        activity.orderViewModel.cancelOrder(order.orderId)
    }
}
