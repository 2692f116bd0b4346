package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** Outcome of aborting an order: aborted, already cancelled before, or past its cancel deadline. */
@Serializable
enum class AbortState {
    CANCELLED,
    ALREADY_CANCELLED,
    DEADLINE_EXCEEDED
}
