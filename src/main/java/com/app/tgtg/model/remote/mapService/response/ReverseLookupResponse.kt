package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.Serializable

/** Result of a reverse geocode; callers read the name via component1(). */
@Serializable
data class ReverseLookupResponse(
    val address: String? = null,
)
