package com.app.tgtg.model.remote.mapService.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

/** A free-text location search, optionally biased to a saved coordinate. */
@Serializable
data class LocationRequest(
    var location: LatLngInfo? = null,
    var query: String? = null,
)
