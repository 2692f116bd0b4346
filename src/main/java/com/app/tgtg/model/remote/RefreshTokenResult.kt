package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of token refresh: the new tokens. */
@Serializable
class RefreshTokenResult(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("refresh_token")
    val refreshToken: String? = null,
    @SerialName("access_token_ttl_seconds")
    val accessTokenTtlSeconds: Int = 0,
)
