/*
 * Reacts to a payment method picked in the embedded checkout list, and wrappers without a payment
 * method are ignored.
 */
package app.callbacks2

import app.callbacks2.EmbeddedCheckoutFragment as CheckoutFragment
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class EmbeddedPaymentSelectLambda(val fragment: CheckoutFragment): Function1<PaymentMethodWrapper, Unit>, Lambda<Unit>(1) {
    override fun invoke(t: PaymentMethodWrapper) {
        val item = t
        val pm = item.paymentMethods
        if (pm != null) {
            val viewModel = fragment.viewModel
            // The position is found by equality among the adapter's items, giving -1 if the
            // wrapper is absent. paymentAdapter must be non-null here.
            val paymentIndex = fragment.paymentAdapter!!.items.indexOf(item)
            // Both calls share one coroutine, so the provider fetch starts only after
            // selectPaymentMethod returns.
            viewModel.viewModelScope.launch {
                viewModel.selectPaymentMethod(pm)
                viewModel.fetchPaymentProvider(paymentIndex)
            }
        }
    }
}
