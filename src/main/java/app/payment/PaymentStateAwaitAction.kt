/*
 * Wraps an Adyen AwaitAction; being @Contextual, it serializes only if the format's serializers
 * module registers a serializer for AwaitAction.
 */
package app.payment

import com.adyen.checkout.components.model.payments.response.AwaitAction
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.AwaitActionAction")
class PaymentStateAwaitAction(@SerialName(value = "action") @Contextual val action: AwaitAction) : PaymentState()
