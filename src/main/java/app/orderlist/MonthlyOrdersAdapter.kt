/*
 * Shows orders grouped by month: each month row holds a nested vertical list of that month's
 * orders, built by OrderListItemAdapter, and view type 0 shows a loading placeholder. The shared
 * list and order callback go to ItemListAdapterBase, and MonthViewHolder.bind fills each month
 * row. updateOrder edits orders in place inside monthlyOrders, then refreshes the month row that
 * holds them, which rebinds it and rebuilds its nested list.
 */
package app.orderlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MonthlyOrdersBindingBase
import app.databinding.RecyclerLoadingBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.MonthlyOrders
import com.app.tgtg.model.remote.order.OrderState
import utils.PickupUtils
import app.adapters.ItemListAdapterBase

class MonthlyOrdersAdapter(private val itemChangedCallback: OrderCallback,
                                val monthlyOrders: List<MonthlyOrders?>?) :
    ItemListAdapterBase(itemChangedCallback, monthlyOrders) {

    /**
     * Any view type other than monthViewType or 0 throws IllegalStateException, so a new row kind
     * must be added here too.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            monthViewType -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: MonthlyOrdersBindingBase =
                    DataBindingUtil.inflate(inflater, R.layout.order_list_month_item, null, false)
                MonthViewHolder(binding, itemChangedCallback)
            }
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: RecyclerLoadingBinding =
                    RecyclerLoadingBinding.inflate(inflater)
                PlaceholderViewHolder(binding)
            }
            else -> throw IllegalStateException("view not set")
        }

    }


    class MonthViewHolder constructor(
            private val binding: MonthlyOrdersBindingBase,
            private val itemClickedCallback: OrderCallback
            ) : ItemListAdapterBase.ItemViewHolderBase<MonthlyOrders?>(binding, itemClickedCallback){

        override fun bind(item: MonthlyOrders?) {
            if (item != null) {
                // A non-null item must carry a month and a year, or the !! throws
                // NullPointerException. A null item leaves the row's views as they were.
                binding.monthText.text = PickupUtils.formatMonth(item.month!!, item.year!!)
                binding.tvMagicBagsSaved.text = String.format(binding
                    .tvMagicBagsSaved
                    .context
                    .getString(R.string.order_list_magic_bags_saved),
                    item.magicBagCount)
                binding.ordersRecycler.setHasFixedSize(true)
                // A new nested adapter and layout manager are made on each bind, so the inner list
                // always shows the orders of the month now bound. Clicks on those orders reach the
                // same callback as the outer adapter.
                val immAdapter = OrderListItemAdapter(item.orderList, itemClickedCallback)
                binding.ordersRecycler.adapter = immAdapter
                val layoutManager = LinearLayoutManager(binding.ordersRecycler.context,
                    LinearLayoutManager.VERTICAL,
                    false)
                binding.ordersRecycler.layoutManager = layoutManager
            }
        }

        override fun onRecycle() {

        }
    }

    companion object {
        /**
         * Every order whose orderId matches, in any month, is updated. If rating and state are
         * both null, nothing changes, but the month row is still refreshed. Example: with rating =
         * 4 and a match in month index 2, the order gets isRated true and overallRating 4, then
         * notifyItemChanged(2) is called.
         */
        fun updateOrder(adapter: MonthlyOrdersAdapter, orderId: String, rating:Int? = null, state: OrderState? = null) {
            if (!adapter.monthlyOrders.isNullOrEmpty()) {
                adapter.monthlyOrders.indices.forEach { i->
                    adapter.monthlyOrders[i]?.orderList?.indices?.forEach {j->
                        val order = adapter.monthlyOrders[i]!!.orderList[j]
                        if (order.orderId == orderId) {
                            if (state != null) order.state = state
                            if (rating != null) {
                                order.isRated = true
                                order.overallRating = rating
                            }
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }
}
