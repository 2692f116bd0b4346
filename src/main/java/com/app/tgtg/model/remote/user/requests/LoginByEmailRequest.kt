/*
 * Serializable login body with optional email and password; deviceType has no default, so callers
 * must supply it.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginByEmailRequest(
    @SerialName("device_type")
    var deviceType: String,
    var email: String? = null,
    var password: String? = null,
)
