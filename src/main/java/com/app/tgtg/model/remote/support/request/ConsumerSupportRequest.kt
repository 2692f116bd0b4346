package com.app.tgtg.model.remote.support.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of submitConsumerSupport: what the contact form asks the support team. */
@Serializable
class ConsumerSupportRequest(
    val email: String? = null,
    val message: String? = null,
    val reason: String? = null,
    val topic: String? = null,
    @SerialName("order_id") val orderId: String? = null
)
