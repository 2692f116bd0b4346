package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of authByRequestPin: the pin from the login email sent to [email]. */
@Serializable
class AuthByRequestPinRequest(
    val email: String? = null,
    @SerialName("request_pin")
    val requestPin: String? = null,
    @Required
    @SerialName("device_type")
    val deviceType: String? = "ANDROID",
)
