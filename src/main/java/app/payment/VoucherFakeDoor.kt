/*
 * A PaymentState holding PaymentMethods, serialized with that type's own serializer because no
 * @Contextual applies.
 */
package app.payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Voucher.FakeDoor")
class VoucherFakeDoor(val method: PaymentMethods): PaymentState()
