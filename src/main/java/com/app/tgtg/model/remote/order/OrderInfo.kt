package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** Order status; no caller reads a field of it. */
@Serializable
class OrderInfo
