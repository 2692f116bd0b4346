package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Result of the login and sign-up calls: the tokens and the data the app starts with. */
@Serializable
data class LoginResponse(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("access_token_ttl_seconds")
    val accessTokenTtlSeconds: Int = 0,
    @SerialName("user_count")
    val userCount: Int? = null,
    @SerialName("startup_data")
    val startupData: StartupData = StartupData()
)
