/*
 * Keeps one mixed list of rows for a RecyclerView and maps each row's class to a view type: tip
 * rows, spacer rows, and everything else as an item card. addAll appends batches and wraps each
 * Item together with the adapter's click callback, and insert places single rows. Each change
 * sends the matching range notification, so only the affected rows animate. Binding reads the row
 * at the position again, so the view type and the bound data come from the same row.
 */
package browse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listitems.ManufacturerRow
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.bumptech.glide.Glide
import formatting.PriceFormatter
import tips.TipItem
import utils.AppUtils
import utils.ImageLoading

/**
 * The rows of the browse list: item cards (ManufacturerRow; a tap goes to [onItemClick]), the
 * favourite quick tip (FavoriteTipItem) and the top spacer (SpacerItem).
 */
class BrowseListAdapter(private val onItemClick: (Item) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val rows = ArrayList<Any>()

    val count: Int get() = rows.size

    fun getItem(position: Int): Any = rows[position]

    override fun getItemCount(): Int = rows.size

    fun clear() {
        // The size is read before clearing because the removal notice needs the old count; for
        // example, 12 rows give notifyItemRangeRemoved(0, 12).
        val size = rows.size
        rows.clear()
        notifyItemRangeRemoved(0, size)
    }

    /** Appends [list]: items become cards, other rows are kept as they are. */
    fun addAll(list: List<*>) {
        val start = rows.size
        // Nulls are dropped, so the reported range counts only the rows that were kept: appending
        // [item, null, tip] to 4 rows adds a card and the tip at positions 4 and 5 and notifies
        // (4, 2).
        list.filterNotNull().forEach { rows.add(if (it is Item) ManufacturerRow(it, onItemClick) else it) }
        notifyItemRangeInserted(start, rows.size - start)
    }

    fun insert(position: Int, row: Any) {
        rows.add(position, row)
        notifyItemInserted(position)
    }

    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is FavoriteTipItem -> TYPE_TIP
        is SpacerItem -> TYPE_SPACER
        else -> TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TIP -> TipItem.Holder(inflater.inflate(R.layout.tip_item, parent, false))
            // The spacer is an empty View 8 dp tall, converted to pixels with the screen density;
            // at density 2.75 it is 22 px.
            TYPE_SPACER -> object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (8 * parent.resources.displayMetrics.density).toInt())
            }) {}
            else -> ItemHolder(inflater.inflate(R.layout.browse_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is FavoriteTipItem -> TipItem(row.text, row.icon).bindView(holder as TipItem.Holder)
            is ManufacturerRow -> row.item?.let { item ->
                (holder as ItemHolder).bind(item)
                // The listener is set again on every bind because holders are recycled, and each
                // call replaces the one left over from the row the holder showed before.
                holder.itemView.setOnClickListener { row.onClick(item) }
            }
        }
    }

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val cover: ImageView = view.findViewById(R.id.browseItemCover)
        private val logo: ImageView = view.findViewById(R.id.browseItemLogo)
        private val store: TextView = view.findViewById(R.id.browseItemStore)
        private val name: TextView = view.findViewById(R.id.browseItemName)
        private val pickup: TextView = view.findViewById(R.id.browseItemPickup)
        private val price: TextView = view.findViewById(R.id.browseItemPrice)
        private val distance: TextView = view.findViewById(R.id.browseItemDistance)
        private val favorite: ImageView = view.findViewById(R.id.browseItemFavorite)

        fun bind(item: Item) {
            val context = itemView.context
            // Each image is reset before loading, so a recycled holder does not show the previous
            // row's picture while the new one arrives.
            AppUtils.resetImage(cover)
            ImageLoading.load(Glide.with(cover), context, item.information.coverPicture.currentUrl, cover)
            AppUtils.resetImage(logo)
            ImageLoading.load(Glide.with(logo), context, item.logoPicture.currentUrl, logo)
            // Falls back to the display name, and to an empty string when that is null too.
            store.text = item.store.storeNameAndBranch ?: item.displayName.orEmpty()
            name.text = AppUtils.getItemTitle(context, item)
            pickup.text = AppUtils.getPickupStatus(context, item, false)
            price.text = PriceFormatter.format(item.information.displayPrice, 1)
            distance.text = PriceFormatter.formatDistance(item.distance)
            favorite.visibility = if (item.favorite) View.VISIBLE else View.GONE
            // Unavailable items are dimmed to 40% opacity on the cover only; the texts stay fully
            // opaque.
            val alpha = if (AppUtils.isAvailable(item)) 1f else 0.4f
            cover.alpha = alpha
        }
    }

    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_TIP = 2
        const val TYPE_SPACER = 3
    }
}
