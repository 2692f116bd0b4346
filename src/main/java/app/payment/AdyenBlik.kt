/*
 * A PaymentState wrapping an Adyen PaymentMethod; the contextual field is encoded by whatever
 * serializer the SerializersModule supplies.
 */
package app.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Blik")
class AdyenBlik(@Contextual val method: PaymentMethod): PaymentState()
