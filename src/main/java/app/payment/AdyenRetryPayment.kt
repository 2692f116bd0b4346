/*
 * A singleton payment state with no data; only its SerialName tag is encoded.
 */
package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.Retry")
internal object AdyenRetryPayment : PaymentState()
