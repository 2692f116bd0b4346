package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Single-bucket request: one bucket's page around the user's place. */
@Serializable
data class DiscoverSingleBucketRequest(
    @SerialName("user_id") val userId: String?,
    val origin: LatLngInfo?,
    val radius: Double?,
    val paging: SingleBucketPaging,
    val bucket: SingleBucketType,
)
