package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.FilteredStore
import kotlinx.serialization.Serializable

/** Result of getVoucherStoreFilters: the stores where the voucher can be used. */
@Serializable
class VoucherFilterResponse(val stores: List<FilteredStore> = emptyList())
