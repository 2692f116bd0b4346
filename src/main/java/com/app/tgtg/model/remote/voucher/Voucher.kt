package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One voucher of the user's voucher list; the detail screen fetches the rest by id. */
@Serializable
class Voucher(
    @SerialName("id") val id: String? = null,
    val name: String? = null,
    val state: VoucherState? = null
)
