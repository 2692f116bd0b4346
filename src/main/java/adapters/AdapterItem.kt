package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a [listadapter.ItemListAdapter]: its view type (rows of one type share view holders),
 * how its view holder is made and how it is bound.
 */
abstract class AdapterItem<VH : RecyclerView.ViewHolder> {
    /** The view type; the layout resource of the row serves well. */
    abstract val type: Int

    abstract fun createViewHolder(parent: ViewGroup): VH

    abstract fun bindView(holder: VH)
}
