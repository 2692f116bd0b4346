package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/** What the customer may or must bring to carry the item. */
@Serializable
enum class PackagingOptions {
    CANT_BRING_ANYTHING,
    BAG_ALLOWED,
    MUST_BRING_BAG,
    MUST_BRING_PACKAGING,
    ADDITIONAL_CHARGES_MAY_APPLY,
    ADDITIONAL_CHARGES_MANDATED,
    UNKNOWN;

    /** The value sent as the "Packaging_Type" analytics property. */
    fun getTrackingName(): String = name
}
