/*
 * Handles a click on the card pay action, reading the store flag from the host's storeCheckbox
 * instead of the component state. When zip codes are enabled, it copies the typed zip code onto
 * the payload before submitting it through the host fragment.
 */
package app.callbacks2

import android.view.View
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class CardZipcodeClick(
    val host: PaymentSheetFragment,
    val state: CardComponentState,
    val component: CardComponent,
    val zipcodeEnabled: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = host
        fragment.hideKeyboard()
        val serialized = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
        val paymentType = host.checkoutViewModel.paymentMethods?.paymentType?.name
        // The host's binding must be non-null at click time; each binding!! here throws otherwise.
        val authorizationPayload = AuthorizationPayload(null, null, host.binding!!.storeCheckbox.isChecked || component.isStoredPaymentMethod(), paymentType, "adyenAuthorizationPayload", serialized)
        // Only a non-empty field is copied. Whitespace counts as content, so " " is sent. If zip
        // codes are disabled or the field is empty, the payload keeps whatever zipcode its
        // constructor set.
        if (zipcodeEnabled && host.binding!!.zipcodeInput.text.toString().length > 0) {
            authorizationPayload.zipcode = host.binding!!.zipcodeInput.text.toString()
        }
        host.submitPayment(authorizationPayload)
    }
}
