package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of signUpByThirdParty: the provider's token with the chosen country and the accepted terms. */
@Serializable
data class SignUpByThirdPartyRequest(
    val provider: String? = null,
    val token: String? = null,
    @SerialName("country_id")
    val countryId: String? = null,
    @Required
    @SerialName("device_type")
    val deviceType: String? = "ANDROID",
    @SerialName("unsupported_country")
    val unsupportedCountry: Boolean = false,
    @SerialName("terms_accepted")
    val termsAccepted: Boolean = false
)
