package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

/** Order creation body; no caller builds one yet. */
@Serializable
class CreateOrderRequest
