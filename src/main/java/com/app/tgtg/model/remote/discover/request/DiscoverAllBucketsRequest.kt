package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Discover request: every bucket of the discover screen around the user's place. */
@Serializable
data class DiscoverAllBucketsRequest(
    @SerialName("user_id") val userId: String?,
    val origin: LatLngInfo?,
    val radius: Double?,
)
