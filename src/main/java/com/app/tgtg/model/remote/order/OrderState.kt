package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/**
 * State of an order. The order list and status card use ACTIVE, REDEEMED, UNREDEEMED,
 * REFUNDED_OR_CANCELLED and NOT_COLLECTED; the order screen's state machine also meets NEW,
 * COMPLETED, CANCELED and CANCELED_BY_MERCHANT. Passed between screens as a Serializable extra.
 */
@Serializable
enum class OrderState {
    ACTIVE,
    REDEEMED,
    UNREDEEMED,
    REFUNDED_OR_CANCELLED,
    NOT_COLLECTED,
    NEW,
    COMPLETED,
    CANCELED,
    CANCELED_BY_MERCHANT
}
