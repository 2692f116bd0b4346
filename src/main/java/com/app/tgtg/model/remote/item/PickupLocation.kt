package com.app.tgtg.model.remote.item

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where an item is picked up. */
@Serializable
data class PickupLocation(
    var address: Address = Address(),
    @SerialName("lat_lng_info")
    var latLngInfo: LatLngInfo? = null,
) {
    /** The pickup address: its street line and country. */
    @Serializable
    data class Address(
        @SerialName("address_line")
        var streetAddress: String? = null,
        @SerialName("pickup_country")
        var pickupCountry: PickupCountry = PickupCountry(),
    )

    /** The pickup address's country. */
    @Serializable
    data class PickupCountry(
        @SerialName("iso_code")
        var isoCode: String? = null,
    )
}
