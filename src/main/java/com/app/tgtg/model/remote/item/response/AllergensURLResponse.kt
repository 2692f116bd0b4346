package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Allergens link result; url is null when the store has none. */
@Serializable
class AllergensURLResponse(@SerialName("url") val url: String? = null)
