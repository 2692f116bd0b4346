package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Price breakdown of an item for one quantity. */
@Serializable
data class PriceCalculation(
    val quantity: Int = 0,
    @SerialName("price_including_taxes")
    val priceIncludingTaxes: Price? = null,
    @SerialName("price_excluding_taxes")
    val priceExcludingTaxes: Price? = null,
    @SerialName("total_applied_taxes")
    val totalAppliedTaxes: Price? = null,
    @SerialName("sales_taxes")
    val salesTaxes: List<SalesTax>? = null
)

/** One sales tax line; callers only test whether the list has any, reading no field. */
@Serializable
class SalesTax
