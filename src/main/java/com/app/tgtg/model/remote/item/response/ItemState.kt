package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/** An item's sales state; only the constant callers reference is listed. */
@Serializable
enum class ItemState {
    INACTIVE_TODAY,
}
