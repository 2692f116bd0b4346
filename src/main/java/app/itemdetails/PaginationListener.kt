/*
 * Ties the endless scroll listener to the fragment's view model: the loading and end flags are
 * read from it. A next-page request sets the fetching flag, then posts a load of the next page to
 * the main thread.
 */
package app.itemdetails

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pagination.EndlessScrollListener
import app.pagination.ScrollCallback

class PaginationListener(
    private val fragment: ManufacturerListFragment,
    pageSize: Int,
    layoutManager: RecyclerView.LayoutManager,
    callback: ScrollCallback
) : EndlessScrollListener(pageSize, layoutManager as LinearLayoutManager, callback) {
    override fun isLoading(): Boolean {
        return fragment.viewModel.isFetching
    }

    override fun isEndReached(): Boolean {
        return fragment.viewModel.isEndReached
    }

    override fun requestNextPage() {
        // Returning while a fetch is running, and setting the flag before posting, stops repeated
        // scroll events from queuing more than one load.
        if (fragment.viewModel.isFetching) return
        fragment.viewModel.isFetching = true

        Handler(Looper.getMainLooper()).post {
            fragment.loadData(fragment.viewModel.nextPage())
        }
    }
}
