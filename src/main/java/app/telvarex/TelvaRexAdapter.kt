/*
 * Binds one month of savings per row: the month label, the bag count and three formatted amounts.
 * Rows are styled green when the month has bags and gray when it has none. Each row's arrow icons
 * report the row's bound position to the ItemClickCallback; the first row hides the next arrow and
 * the last row hides the back arrow. The list is replaced from outside, and the adapter never
 * notifies itself.
 */
package app.telvarex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractMonthlyStatsBinding
import formatting.PriceFormatter
import utils.PickupUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.MonthlyTelvaRex
import androidx.core.widget.TextViewCompat as h_2

class TelvaRexAdapter(val callback: ItemClickCallback) : RecyclerView.Adapter<TelvaRexAdapter.ViewHolder>() {

    /**
     * Replaced wholesale by TelvaRexSuccessHandler, which calls notifyDataSetChanged afterwards;
     * an empty list renders zero rows.
     */
    var items: List<MonthlyTelvaRex> = ArrayList()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.binding.run {
            monthText.text = PickupUtils.formatMonth(item.month, item.year)
            magicBagsSavedValue.text = item.magicBagCount.toString()
            originalValueAmount.text = PriceFormatter.format(item.originalPrice, 1)
            paidValueAmount.text = PriceFormatter.format(item.moneySpent, 1)
            telvaRexAmount.text = PriceFormatter.format(item.telvaRex, 1)

            // Both branches set every icon and text style, because recycled holders would
            // otherwise keep the previous row's look; a zero count selects the gray inactive
            // assets.
            if (item.magicBagCount == 0) {
                magicBagsIcon.setImageResource(R.drawable.ic_money_saved_magic_bags_inactive)
                h_2.setTextAppearance(magicBagsSavedValue, R.style.header3_gray)
                originalValueIcon.setImageResource(R.drawable.ic_money_saved_original_value_inactive)
                h_2.setTextAppearance(originalValueAmount, R.style.header3_gray)
                paidValueIcon.setImageResource(R.drawable.ic_money_saved_paid_inactive)
                h_2.setTextAppearance(paidValueAmount, R.style.header3_gray)
                h_2.setTextAppearance(telvaRexAmount, R.style.header2_gray)
            } else {
                magicBagsIcon.setImageResource(R.drawable.ic_money_saved_magic_bags_active)
                h_2.setTextAppearance(magicBagsSavedValue, R.style.header3_green)
                originalValueIcon.setImageResource(R.drawable.ic_money_saved_original_value_active)
                h_2.setTextAppearance(originalValueAmount, R.style.header3_green)
                paidValueIcon.setImageResource(R.drawable.ic_money_saved_paid_active)
                h_2.setTextAppearance(paidValueAmount, R.style.header3_green)
                h_2.setTextAppearance(telvaRexAmount, R.style.header2_light_green)
            }

            // With three items, row 0 shows only the back arrow, row 2 only the next arrow, and
            // row 1 both; with a single item, both arrows are hidden.
            with(arrowBackIcon) {
                visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
            }
            with(arrowNextIcon) {
                visibility = if (position != 0) View.VISIBLE else View.GONE
            }

            // Next maps to onItemLongClick and back to onItemClick. The position is captured at
            // bind time, so it holds only until the next rebind.
            arrowNextIcon.setOnClickListener { callback.onItemLongClick(position) }
            arrowBackIcon.setOnClickListener { callback.onItemClick(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = AbstractMonthlyStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(val binding: AbstractMonthlyStatsBinding) : RecyclerView.ViewHolder(binding.root)
}
