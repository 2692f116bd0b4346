package com.app.tgtg.model.remote.voucher.response

import kotlinx.serialization.Serializable

/** Result of listVouchers; no caller reads a field of it. */
@Serializable
class VoucherList
