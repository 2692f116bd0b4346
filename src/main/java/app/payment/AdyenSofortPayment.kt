/*
 * Keeps a Sofort payment's string payload as a serializable payment state.
 */
package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Sofort")
internal class AdyenSofortPayment(
    val payload: String
) : PaymentState()
