/*
 * Holds the Adyen iDEAL payment method as a serializable payment state.
 */
package app.payment

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName string is the stored type tag, so changing it stops earlier encoded states from
 * decoding.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Ideal")
internal class AdyenIdealPayment(
    @Contextual val method: PaymentMethod
) : PaymentState()
