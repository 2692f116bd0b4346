/*
 * Holds one manufacturer item entry from a remote response and is decoded with
 * kotlinx.serialization. The JSON's snake_case keys map to properties through @SerialName, while
 * distance and favorite use their property names as keys.
 */
package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key missing from the JSON takes its default. Item, store and pickup location become empty
 * objects, counts become 0 and flags become false. A nullable field becomes null only when the
 * JSON sends null for it, or, for the String and inSalesWindow fields, when the key is missing.
 */
@Serializable
data class ManufacturerItem(
    @SerialName("item")
    var itemInformation: ItemInformation? = ItemInformation(),

    @SerialName("store")
    var storeInformation: StoreInformation? = StoreInformation(),

    @SerialName("display_name")
    var displayName: String? = null,

    @SerialName("pickup_location")
    var pickupLocation: PickupLocation? = PickupLocation(),

    @SerialName("items_available")
    var itemsAvailable: Int = 0,

    var distance: Double = 0.0,

    var favorite: Boolean = false,

    @SerialName("in_sales_window")
    var inSalesWindow: Boolean? = null,

    @SerialName("new_item")
    var newItem: Boolean = false,

    @SerialName("purchase_end")
    var purchaseEnd: String? = null,

    @SerialName("sold_out_at")
    var soldOutAt: String? = null,

    @SerialName("sharing_url")
    var sharingUrl: String? = null,

    @SerialName("user_purchase_limit")
    var userPurchaseLimit: Int = 0,

    @SerialName("next_sales_window_purchase_start")
    var nextSalesWindowPurchaseStart: String? = null
) {
}
