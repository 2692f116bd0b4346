package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

/** Price calculation body; no caller builds one yet. */
@Serializable
class GetPriceCalculationsRequest
