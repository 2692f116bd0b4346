/*
 * Fetches one page of the favorites bucket and publishes it through the view model: the
 * end-of-paging flag, first-page emptiness, a row list wrapped in an Event, and the bucket title.
 * Each row's click callback posts the selected item as an Event. The loading and refreshing flags
 * are cleared at the end, so a thrown fetch error skips them along with everything else.
 */
package favorites

import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import com.app.tgtg.model.remote.discover.request.SingleBucketType
import discover.BucketFilter
import events.Event
import app.listitems.ManufacturerRow
import logging.Logger
import utils.AppUtils

suspend fun fetchListItemsCoroutine(viewModel: FragmentFavoritesViewModel, pageCounter: Int) {
    viewModel.itemRepository.fetchBucket(
        SingleBucketPaging(
            pageCounter,
            viewModel.pageSize
        ),
        SingleBucketType(
            "ITEM",
            BucketFilter.FAVORITES
        )
    ).let { bucketResponse ->
        val bucket = bucketResponse.bucket
        Logger.log("bucket:   $bucket")

        // A null items list leaves isEndReached, isEmpty and items untouched. Paging ends on a
        // short page, such as 12 rows with pageSize 20, or when the view model's pageCounter
        // exceeds pageThreshold. That check uses the view model's counter, not the pageCounter
        // parameter sent in the request.
        bucket.items?.let { items ->
            viewModel.isEndReached =
                items.size < viewModel.pageSize || viewModel.pageCounter > viewModel.pageThreshold

            // Only on the first page (pageCounter is 1 once nextPage() has handed out page 0), isEmpty is set to whether no returned item is
            // available.
            if (viewModel.pageCounter == 1) {
                // The result is true when no item passes isAvailable, even if the page has rows;
                // for example, three unavailable items give true.
                viewModel.isEmpty.value = !items.any { AppUtils.isAvailable(it) }
            }

            val listItems = ArrayList<ManufacturerRow>(items.size)

            items.forEach { item ->
                listItems.add(
                    ManufacturerRow(item)
                    { selectedItem ->
                        viewModel.selectedItem.value = Event(selectedItem)
                    }
                )
            }
            viewModel.items.value = Event(listItems)
        }

        // Set title text if available
        bucket.title?.let { title ->
            viewModel.titleText.value = title
        }

        viewModel.isLoading = false
        viewModel.isRefreshing.value = false
    }
}
