package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

/** Cancel/abort body; callers build it with no arguments. */
@Serializable
class CancelOrderRequest
