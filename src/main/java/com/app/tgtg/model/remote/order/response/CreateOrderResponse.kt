package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

/** Result of createOrder; callers only use its nested state enum. */
@Serializable
class CreateOrderResponse {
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
