package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Result of authByEmail: "WAIT" with the polling id of the login email sent, or "TERMS" for an unknown email. */
@Serializable
class EmailAuthenticateResponse(
    val state: String? = null,
    @SerialName("polling_id")
    val pollingId: String? = null,
)
