package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.Serializable

/** Body of the order list calls; no caller builds one yet, so it carries no fields. */
@Serializable
class ListOrdersRequest
