package app.itembinding

import androidx.viewbinding.ViewBinding
import app.pagination.ItemListCallbacks
import com.app.tgtg.model.remote.item.response.Item

/** What one bound row holds for its click handlers: the item, the row's views and the list's callbacks. */
class ItemBindingState(val item: Item?, val rowBinding: ViewBinding, val actions: ItemListCallbacks)
