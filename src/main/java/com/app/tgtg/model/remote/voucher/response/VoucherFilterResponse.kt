package com.app.tgtg.model.remote.voucher.response

import kotlinx.serialization.Serializable

/** Result of getVoucherStoreFilters; no caller reads a field of it. */
@Serializable
class VoucherFilterResponse
