package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

/** State of a saved card: usable, or past its expiry date. */
@Serializable
enum class CardStatus {
    ACTIVE,
    EXPIRED
}
