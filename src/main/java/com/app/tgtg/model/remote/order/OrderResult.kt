package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

/** One order, as getOrder answers it. */
@Serializable
class OrderResult(val order: Order? = null)
