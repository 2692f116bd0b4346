package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.voucher.VoucherState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One voucher as the detail screen shows it; dates are server date strings. */
@Serializable
data class VoucherDetails(
    val id: String? = null,
    val name: String? = null,
    val logo: String? = null,
    val state: VoucherState? = null,
    @SerialName("short_description")
    val shortDescription: String? = null,
    @SerialName("items_left")
    val itemsLeft: Int = 0,
    @SerialName("max_item_price")
    val maxItemPrice: Price? = null,
    @SerialName("valid_from")
    val validFrom: String? = null,
    @SerialName("valid_to")
    val validTo: String? = null
)
