/*
 * Handles a click on a discover list sub-item. When the entry is a StandardItem or FeaturedItem
 * that wraps an Item, it opens that item's details from the fragment's activity and queues a
 * click-tracking action on the fragment's view model.
 */
package app.discover

import app.user.session.FeaturedItem
import callbacks.OnSubItemClickListener
import com.app.tgtg.model.remote.item.response.Item
import items.DiscoverListItem
import items.StandardItem
import items.SubItemAdapter
import settings.AppSettings

class SubItemClickListener(
    private val fragment: DiscoverFragment
) : OnSubItemClickListener {
    /**
     * Both arguments are cast without checks, so any other type throws ClassCastException.
     */
    override fun onSubItemClick(listItem: Any, subItemAdapter: Any) {
        val item = listItem as DiscoverListItem
        val adapter = subItemAdapter as SubItemAdapter
        if ((item is StandardItem || item is FeaturedItem) && item.item is Item) {
            val displayType = adapter.displayType
            val fillerType = adapter.fillerType
            val clickedItem = item.item as Item
            // With no item id, navigation is skipped, but tracking below is still queued.
            if (clickedItem.information.itemId != null) {
                AppSettings.openItemDetails(
                    fragment.requireActivity(),
                    clickedItem.information.itemId.toString(),
                    null,
                    "DISCOVER",
                    displayType,
                    fillerType = fillerType,
                )
            }

            val model = fragment.viewModel
            val tracker = fragment.tracker
            // Tracking does not run here; it is stored as pendingAction for the view model.
            model.pendingAction = Runnable { model.trackItemClick(item, tracker) }
        }
    }
}
