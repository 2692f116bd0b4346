/*
 * Builds the pickup time line from the order's pickup interval, a today or tomorrow label or else
 * a formatted date, followed by the formatted time window, and writes it into tvPickupTime.
 */
package ordersections

import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import utils.PickupUtils

/** The order screen's pickup time: the window with its day ("Today 15:00 – 16:30"). */
class OrderTimeController(private val activity: OrderActivity) {
    fun setupView(order: Order) {
        val interval = order.pickupInterval
        // The label is used only when the interval start falls today or tomorrow; any other start
        // goes through formatDate.
        val text = if (PickupUtils.isToday(interval?.intervalStart) || PickupUtils.isTomorrow(interval?.intervalStart)) {
            val day = activity.getString(
                if (PickupUtils.isToday(interval?.intervalStart)) R.string.generic_collection_time_label_today
                else R.string.generic_collection_time_label_tomorrow
            )
            "$day ${PickupUtils.formatPickupTime(activity, interval)}"
        } else {
            "${PickupUtils.formatDate(activity, interval?.intervalStart)} ${PickupUtils.formatPickupTime(activity, interval)}"
        }
        // trim drops the edge space left when either formatted part is empty; the safe call skips
        // layouts without tvPickupTime.
        activity.findViewById<TextView>(R.id.tvPickupTime)?.text = text.trim()
    }
}
