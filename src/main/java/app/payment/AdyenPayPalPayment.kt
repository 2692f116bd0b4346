/*
 * Keeps a PayPal payment's string payload as a serializable payment state, written under its fixed
 * SerialName tag.
 */
package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.PayPal")
internal class AdyenPayPalPayment(
    val payload: String
) : PaymentState()
