package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Result of the payment calls; PaymentStatusPolling reads its state. */
@Serializable
class PaymentResponse(
    @SerialName("payment_id") val paymentId: String? = null,
    @SerialName("state") val state: String? = null
) {
    /** True while the provider has not settled the payment (no state yet counts as pending). */
    val isPending: Boolean
        get() = state == null || state in PENDING_STATES

    companion object {
        val PENDING_STATES = setOf("PENDING", "AUTHORIZATION_INITIATED", "AWAITING_ACTION")
    }
}
