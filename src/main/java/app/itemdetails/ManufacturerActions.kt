/*
 * Click callbacks a manufacturer list row can fire, added on top of the list callbacks.
 */
package app.itemdetails

import app.pagination.ItemListCallbacks
import com.app.tgtg.model.remote.item.response.Item

interface ManufacturerActions : ItemListCallbacks {
    fun onItemClick(item: Item)

    fun onAboutClicked()
}
