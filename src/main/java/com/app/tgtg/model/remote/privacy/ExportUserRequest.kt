package com.app.tgtg.model.remote.privacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of exportUserData: where to send the export, the user id and the bearer access token. */
@Serializable
data class ExportUserRequest(
    val email: String? = null,
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("access_token")
    val accessToken: String? = null
)
