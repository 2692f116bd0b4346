package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.Serializable

/** Body of listVouchers; no caller builds one yet, so it carries no fields. */
@Serializable
class VoucherListRequest
