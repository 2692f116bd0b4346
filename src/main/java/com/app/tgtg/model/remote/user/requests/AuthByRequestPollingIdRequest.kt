package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of authByRequestPollingId: asks whether the login that authByEmail started for [email] was confirmed. */
@Serializable
class AuthByRequestPollingIdRequest(
    val email: String? = null,
    @SerialName("request_polling_id")
    val requestPollingId: String? = null,
    @Required
    @SerialName("device_type")
    val deviceType: String? = "ANDROID",
)
