package app.payment

import com.app.tgtg.model.remote.item.response.Item

/** The host of the payment sheet: told when a payment ends, or when the user picks another item/provider. */
interface PaymentCallback {
    fun onPaymentCompleted(item: Item, result: PaymentState?)
    fun onItemSelected(item: Item, provider: String?)
}
