/*
 * A PaymentState wrapping an Adyen PaymentMethod; @Contextual requires a PaymentMethod serializer
 * in the SerializersModule, or serialization fails.
 */
package app.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.BcmCard")
class AdyenBcmCard(@Contextual val method: PaymentMethod): PaymentState()
