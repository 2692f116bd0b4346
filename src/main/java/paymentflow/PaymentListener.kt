package paymentflow

import com.app.tgtg.model.remote.item.response.Item

/**
 * A screen that hosts the embedded payment sheet ("EmbeddedPaymentFragment") and the checkout
 * sheet ("CHECKOUT"): the payment flow asks it to show one of the three checkout variants (after a
 * cancellation, after an aborted payment, or with no provider) or to dismiss the payment sheet.
 */
interface PaymentListener {
    fun showCancellationCheckout(item: Item, source: String, isCancellation: Boolean)

    fun showAbortedCheckout(item: Item, source: String)

    fun showNoProviderCheckout(item: Item, source: String)

    fun dismissEmbeddedPayment()
}
