/*
 * Handles the result of the biometric prompt shown before a payment. On error, the prompt's
 * negative button falls back to paying without biometrics, and any other error only clears the
 * fragment's busy state. On success, an order id is required. It loads the key pair stored under
 * the card identifier and reads the method type from the card's payload. It then launches
 * processBiometricPayment in the view model's scope, and if no order id is found, a payment error
 * is shown instead.
 */
package app.callbacks2

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import kotlinx.coroutines.launch
import org.json.JSONObject

class BiometricAuthCallback(val fragment: PaymentFragment, val paymentMethod: PaymentMethods) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Tapping the prompt's negative button arrives as an error code, so it is treated as a
        // choice to pay without biometrics rather than as a failure.
        if (BiometricPrompt.ERROR_NEGATIVE_BUTTON == errorCode) {
            fragment.viewModel.payWithoutBiometrics(paymentMethod)
        } else {
            fragment.setBusy(false)
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // This is set only inside the order-id block. It stays false when getOrderId() returns
        // null, which triggers the error call at the end.
        var paymentStarted = false
        fragment.resetErrors()
        fragment.orderDetails().getOrderId()?.let { orderID ->
            val viewModel = fragment.viewModel
            val orderTime = fragment.orderStartTime

            val paymentController = viewModel.paymentController
            // cardIdentifier is asserted non-null, so a missing identifier throws here before any
            // payment starts.
            val alias = paymentMethod.cardIdentifier!!
            // Key pair stored in the key store under the card's alias, if both halves are present
            val deviceKey: KeyPair? = try {
                // The key is read without a password. The nullable cast lets a missing entry come
                // back as null.
                val privateKey = paymentController.keyStore.getKey(alias, null) as PrivateKey?
                val certificate: Certificate? = paymentController.keyStore.getCertificate(alias)
                val publicKey: PublicKey? = certificate?.publicKey
                if (privateKey != null && publicKey != null) {
                    KeyPair(publicKey, privateKey)
                } else {
                    null
                }
            } catch (e: UnrecoverableKeyException) {
                null
            }

            // The payload is asserted non-null and parsed as JSON, and the method type below is
            // asserted non-null too. Any of these can throw before paymentStarted is set.
            val paymentMethod1 = PaymentMethod.SERIALIZER.deserialize(JSONObject(paymentMethod.adyenPayload!!))
            val paymentMethodData = paymentMethod1.type!!
            // This is set before the coroutine runs, so the final error check passes even though
            // the payment itself happens later.
            paymentStarted = true
            val currentPaymentMethod = paymentMethod
            viewModel.viewModelScope.launch {
                processBiometricPayment(
                    viewModel,
                    currentPaymentMethod,
                    deviceKey,
                    paymentMethodData,
                    orderID,
                    orderTime
                )
            }
        }
        if (!paymentStarted) fragment.showPaymentError()
    }
}
