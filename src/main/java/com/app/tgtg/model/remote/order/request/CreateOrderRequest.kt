package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Order creation body: how many of the item to reserve. */
@Serializable
class CreateOrderRequest(
    @Required
    @SerialName("item_count")
    val itemCount: Int = 1,
)
