package browse

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Endless scrolling of the browse list: when the last visible row comes within [threshold] rows of
 * the end and no page is loading, the next page is asked for through [onFetch]. [hasMore] turns
 * false after the last page.
 */
class ScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val threshold: Int = 5,
    private val hasMore: () -> Boolean = { true },
    private val onFetch: (Int) -> Unit,
) : RecyclerView.OnScrollListener() {
    var previousTotalItemCount = 0
    var loading = true
    var currentPage = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val total = layoutManager.itemCount
        if (total < previousTotalItemCount) {
            previousTotalItemCount = total
            currentPage = 1
            loading = total == 0
        }
        if (loading && total > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = total
        }
        if (!loading && hasMore() && layoutManager.findLastVisibleItemPosition() + threshold >= total) {
            currentPage++
            loading = true
            fetchPage(currentPage)
        }
    }

    fun fetchPage(page: Int) = onFetch(page)

    /** Back to the start: page 1, nothing counted, waiting for the first page. */
    fun reset() {
        previousTotalItemCount = 0
        loading = true
        currentPage = 1
    }
}
