package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Follow-up authorization (e.g. after a 3DS challenge) for a payment. */
@Serializable
data class AdditionalAuthRequest(
    @SerialName("auth_data")
    val authData: String,
    val payload: AuthorizationPayload,
)
