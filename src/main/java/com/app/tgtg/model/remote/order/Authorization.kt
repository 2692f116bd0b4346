package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A payment authorization for one provider. */
@Serializable
data class Authorization(
    @SerialName("authorization_payload")
    val authorizationPayload: AuthorizationPayload,
    @SerialName("payment_provider")
    val paymentProvider: String,
    @SerialName("payment_data")
    val paymentData: String,
)
