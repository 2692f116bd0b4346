package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.Serializable

/** Body of addVoucher; no caller builds one yet, so it carries no fields. */
@Serializable
class AddVoucherRequest
