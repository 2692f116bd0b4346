/*
 * Serializable body with one required field, written under the key new_email.
 */
package com.app.tgtg.model.remote.user.requests

import kotlinx.serialization.Serializable

@Serializable
data class EmailChangeRequest(
    val new_email: String
)
