/*
 * A PaymentState object with no fields, so its serial name is the only data written when encoded.
 */
package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Voucher.FakeDoorAdditionalAuth")
object VoucherFakeDoorAdditionalAuth : PaymentState()
