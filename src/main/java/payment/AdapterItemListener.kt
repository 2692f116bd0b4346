package payment

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import kotlinx.coroutines.launch
import listadapter.ItemListAdapter

/**
 * The delete button of a saved payment method row: deletes the card and reports
 * (success, position) through the view model's paymentEvents, which removes the row.
 */
class AdapterItemListener(private val activity: PaymentDetailActivity) : ItemListAdapter.EventHook {
    override fun attach(holder: RecyclerView.ViewHolder, adapter: ItemListAdapter<*>) {
        val row = holder as? PaymentItem.ViewHolder ?: return
        row.btnDelete.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = adapter.getItem(position) as PaymentItem
            activity.cardAdapter = adapter
            val model = activity.viewModel
            model.viewModelScope.launch {
                val deleted = model.paymentDataSource.deleteCard(item.paymentMethod)
                model.paymentEvents.value = Pair(deleted, if (deleted) position else null)
            }
        }
    }
}
