/*
 * Binds a fixed list of items to store cards, one card per position. Each bind fills a recycled
 * card from its item: the names, stock and pickup texts, the distance, the price and the
 * struck-through original value, the favourite state and an availability dimming. It also loads
 * the images and sends taps on the card and on its heart to the StoreClickHandler.
 */
package modules

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.Item
import formatting.PriceFormatter
import utils.AppUtils
import utils.PickupUtils

/** The nearby stores' cards (R.layout.store_card) on the item screen, in the given order. */
class NearbyStoresAdapter(private val items: List<Item>, private val clicks: StoreClickHandler) :
    RecyclerView.Adapter<NearbyStoresAdapter.CardHolder>() {

    /**
     * Each child view is looked up once, when the holder is created, so binds do not search the
     * layout again.
     */
    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.ivStoreCoverImage)
        val logo: ImageView = view.findViewById(R.id.ivStoreLogo)
        val storeName: TextView = view.findViewById(R.id.storeName)
        val stock: TextView = view.findViewById(R.id.tvStockText)
        val newLabel: TextView = view.findViewById(R.id.tvNew)
        val favorite: FavoriteIconView = view.findViewById(R.id.favIcon)
        val itemName: TextView = view.findViewById(R.id.itemName)
        val pickup: TextView = view.findViewById(R.id.tvPickupTimes)
        val distance: TextView = view.findViewById(R.id.distance)
        val oldPrice: TextView = view.findViewById(R.id.tvOldPrice)
        val price: TextView = view.findViewById(R.id.tvPrice)
    }

    /**
     * The count comes from the list given at construction; the adapter never changes it.
     */
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.store_card, parent, false))

    /**
     * Cards are reused, so every field that varies is set on each bind; otherwise a card would
     * keep the last item's values.
     */
    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.storeName.text = item.store.storeNameAndBranch.orEmpty()
        holder.itemName.text = AppUtils.getItemTitle(context, item)
        holder.stock.text = AppUtils.getPickupStatus(context, item, false)
        holder.newLabel.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE
        holder.pickup.text = PickupUtils.getPickupText(context, item.pickupInterval, item.itemState, true)
        holder.distance.text = PriceFormatter.formatDistance(item.distance)
        holder.price.text = PriceFormatter.format(item.information.displayPrice, 1)
        val value = item.information.displayValue
        // The old value shows only when it exists and is nonzero. A null value or zero minor units
        // hides it; with null, the earlier text stays but is not visible.
        holder.oldPrice.visibility = if (value != null && value.minorUnits != 0) View.VISIBLE else View.GONE
        if (value != null) holder.oldPrice.text = PriceFormatter.format(value, 1)
        // OR-ing the flag keeps the strike-through set no matter how often the card is rebound.
        holder.oldPrice.paintFlags = holder.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.favorite.isSelected = item.favorite
        // Items that are not available get a cover at 40% opacity.
        holder.cover.alpha = if (AppUtils.isAvailable(item)) 1f else 0.4f
        (context as? android.app.Activity)?.let {
            AppUtils.loadImage(it, item.information.coverPicture.currentUrl, holder.cover)
            AppUtils.loadImage(it, item.logoPicture.currentUrl, holder.logo)
        }
        // Listeners are set again on each bind so that they capture this position's item.
        holder.itemView.setOnClickListener { clicks.onItemClick(item) }
        holder.favorite.setOnClickListener { clicks.onFavoriteClick(item) }
    }
}
