package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of selfOnboard: the store owner's business email and phone, and the store's country. */
@Serializable
class SelfOnboardRequest(
    val email: String? = null,
    @SerialName("phone_country_code") val phoneCountryCode: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    @SerialName("country_iso") val countryIso: String? = null,
)
