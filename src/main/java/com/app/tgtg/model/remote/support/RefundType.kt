package com.app.tgtg.model.remote.support

import kotlinx.serialization.Serializable

/** The compensation a user picks on the auto-refund screen. */
@Serializable
enum class RefundType {
    ORIGINAL_PAYMENT,
    REFUSE_REFUND
}
