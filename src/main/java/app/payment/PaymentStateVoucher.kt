/*
 * Holds voucher payment methods as a serializable payment state.
 */
package app.payment

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PaymentMethods is not marked contextual, so its serializer must be known at compile time.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.Voucher.Voucher")
internal class PaymentStateVoucher(
    val method: PaymentMethods
) : PaymentState()
