package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The store offering an item. store_id keeps its JSON name, as Java callers use getStore_id(). */
@Serializable
data class StoreInformation(
    var store_id: String? = null,
    @SerialName("store_name_and_branch")
    var storeNameAndBranch: String? = null,
    @SerialName("is_manufacturer")
    var isManufacturer: Boolean = false,
    @SerialName("is_mnu")
    var isMnu: Boolean = false,
    /** The store's items, sent with a store fetched on its own (fetchStore). */
    var items: List<com.app.tgtg.model.remote.item.response.Item> = emptyList(),
)
