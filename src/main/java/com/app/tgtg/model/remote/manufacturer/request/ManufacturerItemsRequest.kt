/*
 * Holds paged request parameters, serialized under snake_case JSON keys.
 */
package com.app.tgtg.model.remote.manufacturer.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Page and pageSize have no defaults; both ids default to null.
 */
@Serializable
data class ManufacturerItemsRequest(
    @SerialName("user_id")
    val userId: String? = null,
    @SerialName("country_id")
    val countryId: String? = null,
    @SerialName("page_size")
    val pageSize: Int,
    @SerialName("page")
    val page: Int
)
