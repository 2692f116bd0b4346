package com.app.tgtg.model.remote.discover.request

import discover.BucketFilter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The bucket to fetch: what it is filled with (e.g. "ITEM") and how it is filtered. */
@Serializable
data class SingleBucketType(
    @SerialName("filler_type") val fillerType: String,
    @SerialName("filter_type") val filterType: BucketFilter,
)
