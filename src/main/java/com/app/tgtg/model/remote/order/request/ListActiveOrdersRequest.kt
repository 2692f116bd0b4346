package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

/** Active orders body; no caller builds one yet. */
@Serializable
class ListActiveOrdersRequest
