package modules

import android.app.Activity
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleView
import com.app.tgtg.model.remote.item.response.Item
import dagger.hilt.android.internal.managers.FragmentComponentManager
import settings.AppSettings

/** Clicks on the nearby list's cards: a card opens that item's screen, its heart toggles the favourite. */
class StoreClickHandler(private val module: NearByStoresModuleView) {
    fun onItemClick(item: Item) {
        val activity = FragmentComponentManager.findActivity(module.context) as? Activity ?: return
        val itemId = item.information.itemId ?: return
        AppSettings.instance.openItemDetails(activity, itemId, null, "ITEM_VIEW_NEARBY")
    }

    fun onFavoriteClick(item: Item) {
        module.onFavoriteClick?.invoke(item)
    }
}
