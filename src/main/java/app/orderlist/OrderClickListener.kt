package app.orderlist

import android.view.View
import com.app.tgtg.model.remote.Order

/** A tap on an order row of the history: hands [order] to the list's callback, which opens it. */
internal class OrderClickListener(
    private val adapter: OrderListItemAdapter,
    private val order: Order,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.itemClickCallback.onOrderLoaded(order)
    }
}
