package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.Authorization
import kotlinx.serialization.Serializable

/** Body of the pay-order call. */
@Serializable
data class CreatePaymentRequest(
    val authorization: Authorization,
)
