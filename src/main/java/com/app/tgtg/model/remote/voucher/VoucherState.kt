package com.app.tgtg.model.remote.voucher

import kotlinx.serialization.Serializable

/**
 * State of a voucher, with the banner text (string resource) and background (drawable resource)
 * the voucher screens show for it. The resource ids are 0 until the app's resources exist.
 */
@Serializable
enum class VoucherState(val stateString: Int, val bannerColor: Int) {
    ACTIVE(0, 0),
    PENDING(0, 0)
}
