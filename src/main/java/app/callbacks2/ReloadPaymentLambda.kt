/*
 * Tells the view model to skip biometrics, then reloads the payment identified by paymentId, in
 * that order.
 */
package app.callbacks2

import kotlin.jvm.internal.Lambda

class ReloadPaymentLambda(val fragment: PaymentFragment, val paymentId: String): Function0<Unit>, Lambda<Unit>(0) {
    override fun invoke() {
        fragment.viewModel.skipBiometrics()
        fragment.reloadPayment(paymentId)
    }
}
