package payment

import app.base.BaseActivity
import com.app.tgtg.model.remote.payment.PaymentMethods
import listadapter.ItemListAdapter

/** Hilt base of the payment screens: the usual window insets, and deleting a saved card of a list. */
abstract class PaymentBaseActivity : BaseActivity() {
    /** The payment-method adapter whose card is being deleted (set by AdapterItemListener). */
    var cardAdapter: ItemListAdapter<*>? = null

    fun setupBaseActivity() = applyWindowInsets()

    /** Deletes [method], the card at [position] of [cardAdapter], and reports the outcome. */
    abstract fun deleteCard(method: PaymentMethods, position: Int)
}
