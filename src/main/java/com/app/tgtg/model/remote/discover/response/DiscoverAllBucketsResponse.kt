package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Discover response: the screen's buckets, top to bottom. */
@Serializable
data class DiscoverAllBucketsResponse(
    @SerialName("mobile_buckets") var buckets: List<DiscoverBucket> = emptyList(),
)
