/*
 * A row of the upsell list that shows the item held by its ManufacturerRow. The adapter uses type
 * as the view type, createViewHolder inflates the row, and bindView writes the name, store, price
 * and stock texts from row.item.
 */
package upsell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adapters.AdapterItem
import androidx.recyclerview.widget.RecyclerView
import app.listitems.ManufacturerRow
import com.app.tgtg.R
import formatting.PriceFormatter
import utils.AppUtils

/** A store of the upsell list: the item's name, its store, price and pickup status. */
class UpsellStoreRow(val row: ManufacturerRow) : AdapterItem<UpsellStoreRow.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.upsellItemName)
        val store: TextView = view.findViewById(R.id.upsellStoreName)
        val price: TextView = view.findViewById(R.id.upsellPrice)
        val status: TextView = view.findViewById(R.id.upsellPickupStatus)
    }

    /**
     * The layout id serves as the view type, so all upsell rows share recycled holders.
     */
    override val type: Int get() = R.layout.upsell_store_row

    override fun createViewHolder(parent: ViewGroup): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.upsell_store_row, parent, false))

    override fun bindView(holder: Holder) {
        // When the row has no item, bindView writes nothing into the holder.
        val item = row.item ?: return
        val context = holder.itemView.context
        // This is the item's own name, or "" when it has none.
        holder.name.text = AppUtils.getItemTitle(context, item)
        // A missing store name shows as empty text.
        holder.store.text = item.store.storeNameAndBranch.orEmpty()
        holder.price.text = PriceFormatter.format(item.information.displayPrice, 1)
        // Passing false asks for the on-screen wording: sold out, new, or how many are left. It
        // does not ask for the voice-over text.
        holder.status.text = AppUtils.getPickupStatus(context, item, false)
    }
}
