package ordersections

import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

/** The order screen's header: the store (name and branch) and the item bought, with the quantity. */
class OrderHeaderController(private val activity: OrderActivity) {
    fun setupView(order: Order) {
        activity.findViewById<TextView>(R.id.tvStoreName)?.text = order.storeNameAndBranch ?: order.storeName.orEmpty()
        activity.findViewById<TextView>(R.id.tvItemName)?.let {
            val quantity = order.quantity ?: 1
            it.text = if (quantity > 1) "${quantity} × ${order.itemName.orEmpty()}" else order.itemName.orEmpty()
            it.visibility = if (order.itemName.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
