package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.RecyclerLoadingBinding
import app.pagination.ItemListCallbacks

/**
 * Base of the paged item lists: the rows, then one loading row (view type 0) while a page loads.
 * A mutable [rows] is the list itself (so the subclass sees what addItems adds); any other is copied.
 */
abstract class ItemListAdapterBase(
    private val callbacks: ItemListCallbacks?,
    rows: List<*>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @Suppress("UNCHECKED_CAST")
    private val rowList: MutableList<Any?> = (rows as? MutableList<Any?>) ?: rows.orEmpty().toMutableList()
    private var loadingRowShown = false

    /** The view type of an item row (the loading row is 0). */
    val viewTypeItem = 1
    val monthViewType = viewTypeItem

    abstract class ViewHolderBase(view: View) : RecyclerView.ViewHolder(view) {
        open fun bindPlaceholder() {}
        open fun onRecycle() {}
    }

    /** A holder of one row of type [T]; subclasses override [bindItem] or [bind]. */
    abstract class ItemViewHolderBase<T>(
        binding: ViewBinding,
        val callbacks: ItemListCallbacks?,
    ) : ViewHolderBase(binding.root) {
        open fun bindItem(row: T) = bind(row)
        open fun bind(item: T) {}
    }

    class PlaceholderViewHolder(binding: RecyclerLoadingBinding) : ViewHolderBase(binding.root)

    override fun getItemCount(): Int = rowList.size + if (loadingRowShown) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < rowList.size) viewTypeItem else 0

    /** Binds an item row through its holder, and the loading row through bindPlaceholder. */
    @Suppress("UNCHECKED_CAST")
    open fun onBindViewHolder(holder: ViewHolderBase, i: Int) {
        if (getItemViewType(i) == 0) holder.bindPlaceholder()
        else (holder as ItemViewHolderBase<Any?>).bindItem(rowList[i])
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder as ViewHolderBase, position)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ViewHolderBase)?.onRecycle()
    }

    /** Appends a page of rows (after hiding the loading row). */
    fun addItems(newRows: List<*>) {
        hideLoadingRow()
        val start = rowList.size
        rowList.addAll(newRows)
        notifyItemRangeInserted(start, newRows.size)
    }

    fun clearItems() {
        rowList.clear()
        loadingRowShown = false
        notifyDataSetChanged()
    }

    /** Shows the loading row at the end while a page is fetched. */
    fun showLoadingRow() {
        if (loadingRowShown) return
        loadingRowShown = true
        notifyItemInserted(rowList.size)
    }

    fun hideLoadingRow() {
        if (!loadingRowShown) return
        loadingRowShown = false
        notifyItemRemoved(rowList.size)
    }
}
