/*
 * Wraps one saved payment method as a list item: type gives its view type and layout,
 * createViewHolder inflates the row, and bindView fills the value and dims expired cards. The
 * delete button's click is wired by AdapterItemListener, which casts the holder to ViewHolder.
 */
package payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.AdapterItem
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethods

/** One saved payment method of the payment-detail screen: its display value and a delete button. */
class PaymentItem(val paymentMethod: PaymentMethods) : AdapterItem<PaymentItem.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDisplayValue: TextView = view.findViewById(R.id.tvPaymentMethodValue)
        val btnDelete: ImageButton = view.findViewById(R.id.btnDeletePaymentMethod)
    }

    /**
     * The layout id doubles as the view type, so all payment rows share one type and recycle each
     * other's views.
     */
    override val type: Int get() = R.layout.payment_method_row

    override fun createViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.payment_method_row, parent, false))

    override fun bindView(holder: ViewHolder) {
        // A null value becomes an empty line, so a recycled row never keeps another card's text.
        holder.tvDisplayValue.text = paymentMethod.displayValue ?: ""
        // Expired cards are shown dimmed.
        holder.itemView.alpha = if (paymentMethod.cardStatus == CardStatus.EXPIRED) 0.5f else 1f
    }
}
