package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One month of money saved: bags bought, their original value, what was paid and the saving. */
@Serializable
data class MonthlyTelvaRex(
    val month: Int = 0,
    val year: Int = 0,
    @SerialName("magic_bag_count")
    val magicBagCount: Int = 0,
    @SerialName("original_price")
    val originalPrice: Price? = null,
    @SerialName("money_spent")
    val moneySpent: Price? = null,
    @SerialName("telva_rex")
    val telvaRex: Price? = null
)
