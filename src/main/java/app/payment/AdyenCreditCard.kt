/*
 * A PaymentState pairing an Adyen PaymentMethod with a showZipcode flag; the method needs a
 * contextual serializer, while the Boolean is encoded directly.
 */
package app.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.CreditCard")
class AdyenCreditCard(@Contextual val method: PaymentMethod, val showZipcode: Boolean): PaymentState()
