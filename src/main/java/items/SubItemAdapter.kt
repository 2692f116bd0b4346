package items

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.OnSubItemClickListener
import cards.ItemCardView

/**
 * The list inside one Discover row: each entry shows as an item card; a tap hands the entry and this adapter
 * (which knows the row's [displayType] and [fillerType]) to [listener].
 */
class SubItemAdapter(
    val displayType: String?,
    val fillerType: String?,
    private val listener: OnSubItemClickListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var entries: List<DiscoverListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ItemCardView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = entries[position]
        (holder.itemView as ItemCardView).item = entry.item
        holder.itemView.setOnClickListener { listener?.onSubItemClick(entry, this) }
    }
}
