/*
 * Callbacks reporting that an Item, given with a string id, was selected, deleted or updated.
 */
package app.payment

import com.app.tgtg.model.remote.item.response.Item

interface PaymentItemListener {
    fun onItemSelected(item: Item, id: String, selected: Boolean)

    fun onItemDeleted(item: Item, id: String)

    fun onItemUpdated(item: Item, id: String)
}
