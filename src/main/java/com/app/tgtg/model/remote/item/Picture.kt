package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An image reference (cover or logo). */
@Serializable
data class Picture(
    @SerialName("current_url")
    var currentUrl: String? = null,
)
