/*
 * Handles a click on a generic card component's pay action. It hides the keyboard, serializes the
 * card details and submits them through the host fragment, with the store flag taken only from the
 * host's storeCheckbox.
 */
package app.callbacks2

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class GenericCardClick(val host: PaymentSheetFragment, val state: GenericComponentState<CardPaymentMethod?>)
    : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = host
        fragment.hideKeyboard()
        val serialized = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
        val paymentType = host.checkoutViewModel.paymentMethods?.paymentType?.name
        // The binding must be non-null when clicked, or binding!! throws; a missing payment type
        // is sent as a null name.
        host.submitPayment(AuthorizationPayload(null, null, host.binding!!.storeCheckbox.isChecked, paymentType, "adyenAuthorizationPayload", serialized))
    }
}
