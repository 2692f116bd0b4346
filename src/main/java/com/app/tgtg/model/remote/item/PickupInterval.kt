package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Pickup window as timestamp strings; vals so callers can smart-cast after null checks. */
@Serializable
data class PickupInterval(
    @SerialName("interval_start")
    val intervalStart: String? = null,
    @SerialName("interval_end")
    val intervalEnd: String? = null,
)
