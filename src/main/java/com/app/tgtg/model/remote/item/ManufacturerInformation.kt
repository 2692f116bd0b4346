package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Delivery details of a manufacturer (shipped) item. */
@Serializable
data class ManufacturerInformation(
    @SerialName("estimated_delivery")
    var estimatedDelivery: String? = null,
)
