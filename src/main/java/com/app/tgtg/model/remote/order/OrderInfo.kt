package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** An order's status, as getOrderStatus answers it. */
@Serializable
class OrderInfo(val state: OrderState? = null)
