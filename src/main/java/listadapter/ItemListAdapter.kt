package listadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters.AdapterItem
import itemlist.ItemList

/**
 * A RecyclerView adapter over a list of [AdapterItem]s: each item makes and binds its own view
 * holder. Row clicks go to [onClickListener]; [eventHooks] may wire more views of each new holder.
 */
open class ItemListAdapter<T : AdapterItem<*>> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Wires views of a newly made view holder (e.g. a delete button of the row). */
    fun interface EventHook {
        fun attach(holder: RecyclerView.ViewHolder, adapter: ItemListAdapter<*>)
    }

    /** A click on a row; true when it was handled. */
    fun interface OnItemClickListener<T> {
        fun onClick(view: View, adapter: ItemListAdapter<*>, item: T, position: Int): Boolean
    }

    @JvmField
    val itemStore = ItemList<T>(this)

    /** Created on first use. */
    @JvmField
    var eventHooks: MutableList<EventHook>? = null

    @JvmField
    var onClickListener: OnItemClickListener<T>? = null

    val adapterItemCount: Int get() = itemStore.size

    fun getItem(position: Int): T = itemStore[position]

    fun clearItems() = itemStore.clear()

    fun addItems(items: List<T>) = itemStore.addAll(items)

    fun remove(position: Int): T = itemStore.removeAt(position)

    override fun getItemCount(): Int = itemStore.size

    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = itemStore.firstOfType { it.type == viewType }.createViewHolder(parent)
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onClickListener?.onClick(view, this, getItem(position), position)
        }
        eventHooks?.forEach { it.attach(holder, this) }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (getItem(position) as AdapterItem<RecyclerView.ViewHolder>).bindView(holder)
}
