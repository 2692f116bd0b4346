package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An amount in minor units of a currency with the given number of decimals (1250, 2 = 12.50). */
@Serializable
data class Price(
    @SerialName("minor_units")
    val minorUnits: Int = 0,
    val decimals: Int = 0,
    val currency: String? = null
)
