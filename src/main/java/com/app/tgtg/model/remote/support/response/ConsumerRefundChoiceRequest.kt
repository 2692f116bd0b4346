package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of submitRefundChoice: the refund of a support ticket and the chosen compensation. */
@Serializable
data class ConsumerRefundChoiceRequest(
    @SerialName("refunding_uuid")
    val refundingUuid: String? = null,
    @SerialName("refund_type")
    val refundType: RefundType? = null
)
