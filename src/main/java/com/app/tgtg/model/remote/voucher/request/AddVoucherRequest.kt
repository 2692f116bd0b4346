package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of addVoucher: the code the user typed. */
@Serializable
class AddVoucherRequest(@SerialName("code") val code: String)
