package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of loginByThirdParty: the provider (GOOGLE, FACEBOOK) and the token it issued. */
@Serializable
data class LoginByThirdPartyRequest(
    val provider: String? = null,
    val token: String? = null,
    @Required
    @SerialName("device_type")
    val deviceType: String? = "ANDROID"
)
