/*
 * Extends the list callbacks with card-click and favorite-click hooks, each receiving the tapped
 * item.
 */
package favorites

import com.app.tgtg.model.remote.item.response.Item
import app.pagination.ItemListCallbacks as ItemListCallback

interface ItemActionListener : ItemListCallback {
    fun onItemClick(item: Item)

    fun onFavoriteClick(item: Item)
}
