/*
 * A failure PaymentState with no data; when encoded, only its serial name identifies it.
 */
package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Fail.UserAbort")
object FailUserAbort : PaymentState()
