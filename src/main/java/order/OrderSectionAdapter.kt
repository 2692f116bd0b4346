package order

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.Order

/**
 * The order screen's list: one row per section view (order info, actions, pickup, map, rating),
 * in [sections] order. The sections read the shown [order].
 */
class OrderSectionAdapter : RecyclerView.Adapter<OrderSectionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    var order: Order? = null
    val sections: MutableList<View> = ArrayList()

    fun setSections(list: List<View>) {
        sections.clear()
        sections.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = sections.size
    // Each section view is its own view type, so a holder always carries its own section.
    override fun getItemViewType(position: Int) = System.identityHashCode(sections[position])
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = sections.first { System.identityHashCode(it) == viewType }
        (view.parent as? ViewGroup)?.removeView(view)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }
    override fun onBindViewHolder(holder: Holder, position: Int) {}
}
