/*
 * Carries user feedback for kotlinx.serialization. userId maps to the JSON key user_id, and the
 * other fields use their property names. Every field defaults to null.
 */
package com.app.tgtg.model.remote.feedback.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserFeedbackRequest(
    @SerialName("user_id") 
    val userId: String? = null,
    val rating: String? = null,
    val context: String? = null,
    val experiment: String? = null,
    val review: String? = null
)
