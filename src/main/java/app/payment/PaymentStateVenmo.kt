/*
 * Stateless object payment state; its SerialName alone identifies it when serialized.
 */
package app.payment

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Braintree.Venmo")
object PaymentStateVenmo : PaymentState()
