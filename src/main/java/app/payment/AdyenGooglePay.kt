/*
 * Wraps an Adyen Google Pay payment method as a serializable payment state.
 */
package app.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding fails at runtime unless the serializers module registers a contextual serializer for
 * PaymentMethod.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.GooglePay")
internal class AdyenGooglePay(
    @Contextual val method: PaymentMethod
) : PaymentState()
