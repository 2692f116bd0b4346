package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of the monthly order history, with the total bags saved and the year/month cursor of
 * the next page (sent back to fetch it while hasMore is true).
 */
@Serializable
data class OrderListMonthlyResult(
    @SerialName("monthly_orders")
    val monthlyOrders: List<MonthlyOrders> = emptyList(),
    @SerialName("magic_bag_count")
    val magicBagCount: Int? = null,
    @SerialName("has_more")
    val hasMore: Boolean? = null,
    @SerialName("next_page_year")
    val nextPageYear: Int? = null,
    @SerialName("next_page_month")
    val nextPageMonth: Int? = null,
)
