package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Unlocks a hidden store with the code the user typed. */
@Serializable
data class UnlockHiddenStoreRequest(
    val code: String? = null,
    @SerialName("user_id")
    val userId: String? = null,
)
