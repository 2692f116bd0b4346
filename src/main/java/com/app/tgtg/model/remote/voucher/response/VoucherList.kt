package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.Voucher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Result of listVouchers: the user's vouchers (empty when the key is absent). */
@Serializable
class VoucherList(@SerialName("vouchers") val vouchers: List<Voucher> = emptyList())
