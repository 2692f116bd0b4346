package com.app.tgtg.model.remote.item

import kotlinx.serialization.Serializable

/** A coordinate pair in degrees. */
@Serializable
data class LatLngInfo(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
)
