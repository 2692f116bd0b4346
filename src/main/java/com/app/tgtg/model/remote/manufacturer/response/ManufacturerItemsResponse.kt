/*
 * Holds the items decoded from a manufacturer response.
 */
package com.app.tgtg.model.remote.manufacturer.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent key yields an empty list, not null.
 */
@Serializable
data class ManufacturerItemsResponse(
    @SerialName("manufacturer_items")
    var manufacturerItems: List<ManufacturerItem>? = emptyList(),
)
