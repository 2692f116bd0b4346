/*
 * Adapts the activity's onItemLoaded into an (Item) -> Unit callback; the loaded item itself is
 * ignored.
 */
package app.itemview.animations

import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

class ItemLoadedAction(private val activity: ItemViewActivity) : (Item) -> Unit {
    override fun invoke(p1: Item) {
        activity.onItemLoaded()
    }
}
