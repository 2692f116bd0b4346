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
        val visibleCount = layoutManager.y()

        val lm = activity.layoutManager
        val totalCount = lm.H()

        val linearLayoutManager = activity.layoutManager
        val lastVisibleItem = linearLayoutManager.Y0()

        val viewModel = activity.viewModel
        // Ignore scrolls while a load runs or before initialization.
        if (viewModel.isRefreshing || !viewModel.initialized) return

        // Near the end of the list: mark as refreshing and post the load on the main thread.
        if (visibleCount + lastVisibleItem >= totalCount && lastVisibleItem >= 0) {
            // Example: 5 visible + last index 15 = 20 >= 20 total starts a load; a negative index
            // never does.
            if (!viewModel.isRefreshing) {
                // Set before posting, so later scroll events skip until it is cleared.
                viewModel.isRefreshing = true
                Handler(Looper.getMainLooper()).post(
                    DispatchRunnable(activity, 8)
                )
            }
        }
    }
}
