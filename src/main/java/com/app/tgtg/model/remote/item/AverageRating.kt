package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

/** An item's average overall rating. */
@Serializable
data class AverageRating(
    var rating: Double = 0.0,
)
