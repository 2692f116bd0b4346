/*
 * Applies a loaded page of favorite rows to the fragment. A non-empty list replaces the adapter
 * contents, ends paging when the page is short or the counter reached its threshold, and reveals
 * the list. An empty list shows the empty state only on the first page.
 */
package favorites

import android.view.View
import app.listitems.ManufacturerRow

class FavoritesListHandler(private val fragment: MapOverlayFragment) : Function1<List<ManufacturerRow>, Unit> {
    override fun invoke(list: List<ManufacturerRow>) {
        // The refresh spinner stops first, for empty and non-empty lists alike.
        fragment.binding!!.swipeRefresh.isRefreshing = false

        if (list.isNotEmpty()) {
            fragment.adapter.apply {
                clearItems()
                addItems(list)
            }
            fragment.binding!!.favoritesList.visibility = View.VISIBLE

            // For example, pageSize 20 with 7 rows sets isEndReached.
            if (list.size < fragment.viewModel.pageSize ||
                fragment.viewModel.pageCounter >= fragment.viewModel.pageThreshold
            ) {
                fragment.viewModel.isEndReached = true
            }

            fragment.binding!!.errorView.visibility = View.GONE
            fragment.binding!!.favoritesList.visibility = View.VISIBLE
            fragment.binding!!.titleText.visibility = View.VISIBLE
            fragment.setLoadingState(false)
        } else if (fragment.viewModel.pageCounter == 1) {
            fragment.showEmptyState()
        }
    }
}
