package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of signUpByEmail; the only caller passes every argument by position. */
@Serializable
data class SignUpByEmailRequest(
    @SerialName("country_id")
    val countryId: String? = null,
    @SerialName("device_type")
    val deviceType: String? = null,
    val email: String? = null,
    val name: String? = null,
    @SerialName("unsupported_country")
    val unsupportedCountry: Boolean = false,
    @SerialName("terms_accepted")
    val termsAccepted: Boolean = false,
    @SerialName("newsletter_opt_in")
    val newsletterOptIn: Boolean = false
)
