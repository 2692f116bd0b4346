/*
 * Handles a click on the iDEAL pay action. It serializes the component's iDEAL details to JSON
 * text and passes them, with the current payment type's name, to the host fragment's
 * submitPayment.
 */
package app.callbacks2

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.IdealPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

class IdealClick(
    val host: PaymentSheetFragment,
    val state: GenericComponentState<IdealPaymentMethod?>
) : (View) -> Unit {
    override fun invoke(view: View) {
        val fragment = host
        fragment.hideKeyboard()
        val serialized = PaymentMethodDetails.SERIALIZER.serialize(state.data.paymentMethod!!).toString()
        // Both the component's payment method and this payment type must be present, since each !!
        // throws on null. The store flag is fixed at false.
        val paymentType = host.checkoutViewModel.paymentMethods?.paymentType
        host.submitPayment(
            AuthorizationPayload(
                null, null, false,
                paymentType!!.name, "adyenAuthorizationPayload", serialized
            )
        )
    }
}
