/*
 * Holds the Adyen MB WAY payment method as a serializable payment state.
 */
package app.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PaymentMethod is looked up contextually, so the serializers module must supply its serializer
 * before encoding.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.MBWay")
internal class AdyenMbWayPayment(
    @Contextual val method: PaymentMethod
) : PaymentState()
