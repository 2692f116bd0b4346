/*
 * Wraps one Voucher as a list item: createViewHolder inflates the voucher row and keeps its name
 * view in the holder, and bindView writes the label into it.
 */
package vouchers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.AdapterItem
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.Voucher

/** One active voucher of the payment-detail screen; a tap opens its details. */
class VoucherItem(val voucher: Voucher) : AdapterItem<VoucherItem.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvVoucherName)
    }

    /**
     * Every VoucherItem reports this same layout id as its type.
     */
    override val type: Int get() = R.layout.voucher_row

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.voucher_row, parent, false))

    override fun bindView(holder: ViewHolder) {
        // A null name shows the id instead; with both null the row's name is empty.
        holder.tvName.text = voucher.name ?: voucher.id ?: ""
    }
}
