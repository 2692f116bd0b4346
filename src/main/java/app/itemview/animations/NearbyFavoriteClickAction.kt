/*
 * Toggles a clicked item's favorite state through the view model inside a coroutine launched on
 * the activity, so invoke returns at once.
 */
package app.itemview.animations

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch
import com.app.tgtg.model.remote.item.response.Item as ItemEntry

class NearbyFavoriteClickAction(private val activity: ItemViewActivity) : (ItemEntry) -> Unit {
    override fun invoke(p1: ItemEntry) {
        // ItemEntry is an import alias of Item, so this cast never fails.
        val item = p1 as Item
        activity.launch {
            activity.viewModel.toggleFavorite(item)
        }
    }
}
