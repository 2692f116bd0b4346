package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the order list calls. [year]/[month] are the page cursor of the monthly history
 * (the month the page starts at, going back in time); null asks for the newest page.
 */
@Serializable
data class ListOrdersRequest(
    @SerialName("year") val year: Int? = null,
    @SerialName("month") val month: Int? = null,
)
