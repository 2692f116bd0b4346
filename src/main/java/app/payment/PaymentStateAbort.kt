/*
 * Payment state for an aborted payment, serialized with its AbortState under the key state.
 */
package app.payment

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
@SerialName(value = "com.app.tgtg.activities.checkout.PaymentState.Fail.Abort")
class PaymentStateAbort(@SerialName(value = "state") val state: AbortState) : PaymentState()
