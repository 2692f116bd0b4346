/*
 * Decoded page of orders; snake_case keys map to camelCase properties.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only orders has no default, so input lacking it fails to decode.
 */
@Serializable
data class ListOrders(
    @SerialName("current_time")
    var currentTime: String? = null,
    @SerialName("has_more")
    var hasMore: Boolean? = null,
    var orders: ArrayList<Order>

)
