/*
 * A list row showing a hint text with an optional icon before it. The adapter uses type as the
 * view type, createViewHolder inflates the row, and bindView fills the holder's two views from
 * this item.
 */
package tips

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapters.AdapterItem
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** A hint row of a list: [text], with the drawable [icon] before it (-1 for none). */
class TipItem(val text: String, val icon: Int) : AdapterItem<TipItem.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.tipIcon)
        val text: TextView = view.findViewById(R.id.tipText)
    }

    /**
     * The layout id also serves as the view type, so every TipItem shares one pool of recycled
     * holders.
     */
    override val type: Int get() = R.layout.tip_item

    override fun createViewHolder(parent: ViewGroup): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.tip_item, parent, false))

    override fun bindView(holder: Holder) {
        holder.text.text = text
        // -1 means no icon. The else branch sets VISIBLE again because a recycled holder may have
        // been hidden by an earlier row.
        if (icon == -1) {
            holder.icon.visibility = View.GONE
        } else {
            holder.icon.setImageResource(icon)
            holder.icon.visibility = View.VISIBLE
        }
    }
}
