package observers

import androidx.lifecycle.Observer
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity

/**
 * Observes a screen's LiveData on behalf of [target]; [kind] says which screen and value.
 * Kind 9: OrderListActivity's loading flag: true shows the full-screen loader over the list,
 * false closes it.
 */
class ActivityObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            9 -> {
                val activity = target as OrderListActivity
                if (value == true) {
                    if (!activity.loadingPopupWindow.visible)
                        activity.loadingPopupWindow.showAtAnchor(activity.binding.root)
                } else if (activity.loadingPopupWindow.visible) {
                    activity.loadingPopupWindow.dismissLoading()
                }
            }
            else -> throw IllegalArgumentException("ActivityObserver: unknown kind $kind")
        }
    }
}
