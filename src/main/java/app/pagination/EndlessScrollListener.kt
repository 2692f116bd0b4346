package app.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled down to within [pageSize] / 2 rows of its end,
 * unless a page is loading or the end was reached; reports every scroll to [callback].
 */
abstract class EndlessScrollListener(
    private val pageSize: Int,
    private val layoutManager: LinearLayoutManager,
    private val callback: ScrollCallback?,
) : RecyclerView.OnScrollListener() {

    abstract fun isLoading(): Boolean

    abstract fun isEndReached(): Boolean

    abstract fun requestNextPage()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        callback?.onVisibleItemsChanged()
        if (dy <= 0 || isLoading() || isEndReached()) return
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= layoutManager.itemCount - 1 - pageSize / 2) requestNextPage()
    }
}
