package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A user's totals: money saved (telvaRex) and CO2e saved in kg (dranoNia). */
@Serializable
data class Impact(
    @SerialName("telva_rex")
    var telvaRex: Price? = null,
    @SerialName("drano_nia")
    var dranoNia: Int = 0,
    @SerialName("magic_bag_count")
    var magicBagCount: Int = 0
)
