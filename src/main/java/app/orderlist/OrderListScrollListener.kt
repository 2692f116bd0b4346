/*
 * Starts loading the next page of orders when the user scrolls near the end of the list. It does
 * nothing while a fetch is running or once the last page has been reached.
 */
package app.orderlist

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchRunnable
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity

class OrderListScrollListener(
    private val activity: OrderListActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = activity.layoutManager
        val visibleCount = layoutManager.childCount

        val lm = activity.layoutManager
        val totalCount = lm.itemCount

        val linearLayoutManager = activity.layoutManager
        // This value is the first visible position. A negative value means no item is visible, and
        // that blocks the load.
        val lastVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()

        val viewModel = activity.viewModel
        if (viewModel.isFetching || viewModel.isLastPage) return

        // Near the end of the list: mark as refreshing and post the load on the main thread.
        if (visibleCount + lastVisibleItem >= totalCount && lastVisibleItem >= 0) {
            if (!viewModel.isFetching) {
                // isFetching is set before the post so that later scroll events cannot queue
                // duplicate loads. Example: 5 visible items starting at position 15 of 20 gives 5
                // + 15 = 20 >= 20, so a load is posted.
                viewModel.isFetching = true
                Handler(Looper.getMainLooper()).post(
                    DispatchRunnable(activity, 8)
                )
            }
        }
    }
}
