package upsell

import android.app.Activity
import android.view.View
import adapters.AdapterItem
import listadapter.ItemListAdapter

/** Row clicks of the upsell list: a store row runs its own click action (opening the store's item); other rows ignore clicks. */
class UpsellStoreClickListener(val activity: Activity) : ItemListAdapter.OnItemClickListener<AdapterItem<*>> {
    override fun onClick(view: View, adapter: ItemListAdapter<*>, item: AdapterItem<*>, position: Int): Boolean {
        val row = (item as? UpsellStoreRow)?.row ?: return false
        val shown = row.item ?: return false
        row.onClick(shown)
        return true
    }
}
