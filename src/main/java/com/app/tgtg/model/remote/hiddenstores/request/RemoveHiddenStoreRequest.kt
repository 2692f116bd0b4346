package com.app.tgtg.model.remote.hiddenstores.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Hidden-store removal body: the store to hide again. */
@Serializable
class RemoveHiddenStoreRequest(
    @SerialName("store_id")
    val storeId: String? = null,
)
