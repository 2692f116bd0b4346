/*
 * Decoded email status reply; each field is null when its key is absent.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

@Serializable
class EmailStatusResponse(
    val status: String? = null,
    val current_email: String? = null,
    val pending_email: String? = null,
)
