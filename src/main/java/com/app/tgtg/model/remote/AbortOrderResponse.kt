package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.Serializable

/** Body of order abort: whether the order was cancelled now, before, or is past its deadline. */
@Serializable
class AbortOrderResponse(val state: AbortState? = null)
