package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of resendWelcomeEmail. */
@Serializable
data class ResendWelcomeEmailRequest(
    @SerialName("user_id")
    val userId: String
)
