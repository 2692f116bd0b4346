package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** Body of order abort; no caller reads a field of it. */
@Serializable
class AbortOrderResponse
