/*
 * Request body holding a refresh token, filled through a chainable setter.
 */
package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of the token refresh call. */
@Serializable
class RefreshToken(
    @SerialName("refresh_token")
    private var refreshToken: String? = null,
) {
    /**
     * Returns this, so callers can chain it inside the request call.
     */
    fun setToken(token: String): RefreshToken {
        refreshToken = token
        return this
    }
}
