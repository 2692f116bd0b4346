/*
 * A PaymentState holding PaymentMethods, which must itself be serializable because the field has
 * no @Contextual.
 */
package app.payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Biometrics")
class AdyenBiometrics(val method: PaymentMethods): PaymentState()
