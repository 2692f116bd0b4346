package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Money saved in total and per month. */
@Serializable
data class TelvaRexResponse(
    @SerialName("telva_rex_total")
    val telvaRexTotal: Price? = null,
    @SerialName("telva_rex_list")
    val telvaRexList: List<MonthlyTelvaRex> = emptyList()
)
