package payment

import androidx.recyclerview.widget.RecyclerView
import listadapter.ItemListAdapter

/** The delete button of a saved payment method row: asks the screen to delete that card. */
class AdapterItemListener(private val activity: PaymentBaseActivity) : ItemListAdapter.EventHook {
    override fun attach(holder: RecyclerView.ViewHolder, adapter: ItemListAdapter<*>) {
        val row = holder as? PaymentItem.ViewHolder ?: return
        row.btnDelete.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            activity.cardAdapter = adapter
            activity.deleteCard((adapter.getItem(position) as PaymentItem).paymentMethod, position)
        }
    }
}
