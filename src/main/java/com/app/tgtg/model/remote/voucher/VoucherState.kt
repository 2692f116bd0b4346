package com.app.tgtg.model.remote.voucher

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/**
 * State of a voucher, with the banner text (string resource) and background (drawable resource)
 * the voucher screens show for it (the pending text takes the start date).
 */
@Serializable
enum class VoucherState(val stateString: Int, val bannerColor: Int) {
    ACTIVE(R.string.voucher_state_active, R.color.brand_green),
    PENDING(R.string.voucher_state_pending, R.color.star_yellow)
}
