/*
 * Payment state for a stored card, holding PaymentMethods; the property is paymentMethod but its
 * serialized key is method.
 */
package app.payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Braintree.StoredCreditCard")
class PaymentStateStoredCreditCard(@SerialName(value = "method") val paymentMethod: PaymentMethods) : PaymentState()
