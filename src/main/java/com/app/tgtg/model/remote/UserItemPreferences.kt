package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** The user's item recommendation preferences. */
@Serializable
data class UserItemPreferences(
    var enabled: Boolean = false,
)
