/*
 * Handles a click on the card pay action. It serializes the card component's details and submits
 * them through the host fragment, and it asks for the card to be stored when the shopper enabled
 * storing in the component or the card is already a stored one.
 */
package app.callbacks2

import android.view.View
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class CardClick(
    val host: PaymentSheetFragment,
    val state: CardComponentState,
    val component: CardComponent
) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = host
        fragment.hideKeyboard()
        val serialized = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
        // Unlike the BLIK handler, a missing payment type passes through as a null name instead of
        // throwing.
        val paymentType = host.checkoutViewModel.paymentMethods?.paymentType?.name
        host.submitPayment(
            AuthorizationPayload(
                null, null,
                state.data.isStorePaymentMethodEnable || component.isStoredPaymentMethod(),
                paymentType,
                "adyenAuthorizationPayload",
                serialized
            )
        )
    }
}
