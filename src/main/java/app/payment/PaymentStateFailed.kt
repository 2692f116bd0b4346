/*
 * Failed payment state; reason is nullable, so a failure may carry no message.
 */
package app.payment

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName(value = "com.app.tgtg.activities.checkout.PaymentState.Fail.Failed")
class PaymentStateFailed(@SerialName(value = "reason") val reason: String?) : PaymentState()
