/*
 * A PaymentState carrying a single string payload.
 */
package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic encoding records this serial name rather than the app.payment class name, so moving
 * the class keeps stored data decodable.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Adyen.BcmMobile")
class AdyenBcmMobile(val payload: String): PaymentState()
