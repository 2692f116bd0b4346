package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One month of the order history: the month, its bags-saved count and its orders. */
@Serializable
data class MonthlyOrders(
    val year: Int? = null,
    val month: Int? = null,
    @SerialName("magic_bag_count")
    val magicBagCount: Int? = null,
    @SerialName("orders")
    val orderList: List<Order> = emptyList(),
)
