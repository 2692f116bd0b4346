/*
 * A failure PaymentState with no data; because it is an object, decoding yields the same single
 * instance.
 */
package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.TimeOut")
object FailTimeOut : PaymentState()
