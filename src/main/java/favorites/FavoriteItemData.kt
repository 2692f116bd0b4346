package favorites

import android.view.View
import app.databinding.StoreCardBindingBase
import com.app.tgtg.model.remote.item.response.Item

/** One bound favorites card: its item, its views and where its taps go. */
class FavoriteItemData(val item: Item, val binding: StoreCardBindingBase, val callback: ItemActionListener) {
    fun onItemClick() = callback.onItemClick(item)

    fun onFavoriteClick() = callback.onFavoriteClick(item)
}

/** A tap on a card's heart: the icon flips at once (animated), and the listener is told. */
class FavoriteClickHandler(private val data: FavoriteItemData) : (View) -> Unit {
    override fun invoke(view: View) {
        data.binding.favIcon.updateFavoriteIcon(!data.item.favorite, true)
        data.onFavoriteClick()
    }
}
