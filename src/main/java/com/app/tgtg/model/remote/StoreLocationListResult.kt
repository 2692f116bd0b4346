package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Business locations for the picker's store pins: the body's "locations", each with its coordinates (store_id and name are not read). */
@Serializable
class StoreLocationListResult(
    @SerialName("locations") val info: List<LatLngInfo>? = null,
)
