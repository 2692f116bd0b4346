package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An anonymous cookie-consent screen event ("BEFORE_COOKIE_CONSENT" / "AFTER_COOKIE_CONSENT"). */
@Serializable
data class ConsentScreenEventRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val event: String? = null,
    val version: String? = null,
    val marketing: Boolean? = null,
    @SerialName("tracking_allowed")
    val trackingAllowed: Boolean? = null,
)
