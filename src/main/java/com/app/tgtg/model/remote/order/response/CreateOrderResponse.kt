package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

/**
 * Result of createOrder: [state] is "SUCCESS" with the reserved [order], or a [CreateOrderState]
 * name saying why no order was made.
 */
@Serializable
class CreateOrderResponse(
    val state: String? = null,
    val order: Order? = null,
) {
    /** Why an order could not be created (the checkout error dialog picks its texts by it). */
    @Serializable
    enum class CreateOrderState {
        USER_BLOCKED,
        SALE_CLOSED,
        SOLD_OUT,
        OVER_USER_LIMIT,
        INSUFFICIENT_STOCK
    }
}
