package app.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper

/**
 * The checkout sheet's payment-options list (also imported as adapters.PaymentAdapter). A tap on a
 * method row selects it ([onSelect]) and then hands it to [onClick]; separator rows (itemType 1)
 * are not clickable. [items] is edited in place when a saved method is removed.
 */
class PaymentMethodsAdapter(
    val activity: Activity,
    wrappers: List<PaymentMethodWrapper>,
    val onSelect: (PaymentMethodWrapper) -> Unit,
    val onClick: (PaymentMethodWrapper) -> Unit,
) : RecyclerView.Adapter<PaymentMethodsAdapter.Holder>() {

    @JvmField val items: MutableList<PaymentMethodWrapper> = wrappers.toMutableList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.paymentIcon)
        val name: TextView = view.findViewById(R.id.paymentName)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].itemType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(R.layout.checkout_payment_option_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val wrapper = items[position]
        val method = wrapper.paymentMethods
        holder.icon.visibility = View.GONE
        holder.name.text = method?.displayValue ?: method?.paymentType?.name ?: ""
        holder.itemView.alpha = if (method == null || method.cardStatus == null || method.cardStatus == CardStatus.ACTIVE) 1f else 0.5f
        if (method == null) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        } else {
            holder.itemView.setOnClickListener {
                onSelect(wrapper)
                onClick(wrapper)
            }
        }
    }
}
