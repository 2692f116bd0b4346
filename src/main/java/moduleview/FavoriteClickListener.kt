package moduleview

import android.view.View
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.model.remote.item.response.Item

/**
 * The heart on a module's favourite prompt. Kind 0: the sold-out module; the click goes to its
 * onFavoriteClick with the item, and the prompt hides, as the item is now a favourite.
 */
class FavoriteClickListener(private val module: Any, private val item: Item, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val soldOut = module as SoldOutStateModuleView
                soldOut.onFavoriteClick?.invoke(item)
                soldOut.binding.clSoldOutFavView.visibility = View.GONE
            }
        }
    }
}
