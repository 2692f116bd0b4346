/*
 * Keeps an adapter's rows in a private list and reports each add, clear and removal to that
 * adapter as a range or single-row change.
 */
package itemlist

import androidx.recyclerview.widget.RecyclerView

/** The rows of an adapter; every change is announced to [adapter]. */
class ItemList<T>(private val adapter: RecyclerView.Adapter<*>) {
    private val items = ArrayList<T>()

    val size: Int get() = items.size

    operator fun get(position: Int): T = items[position]

    fun addAll(newItems: List<T>) {
        val start = items.size
        items.addAll(newItems)
        adapter.notifyItemRangeInserted(start, newItems.size)
    }

    fun clear() {
        // The count is read before clearing, since the list is empty afterwards; e.g. 5 rows
        // announce removal of positions 0 to 4.
        val count = items.size
        items.clear()
        adapter.notifyItemRangeRemoved(0, count)
    }

    fun removeAt(position: Int): T {
        val removed = items.removeAt(position)
        adapter.notifyItemRemoved(position)
        return removed
    }

    fun firstOfType(type: (T) -> Boolean): T = items.first(type)
}
