/*
 * Models a listed item from the API, plus two list-row flags marked Transient, which the
 * serializer neither reads nor writes. refresh overwrites the serialized fields of an existing
 * instance from a newly fetched one, so any code holding this reference sees the new data.
 * Parcelling goes through writeJson and JsonParcelCreator, so the item crosses screens as one JSON
 * string. The row flags are lost on that trip and come back false.
 */
package com.app.tgtg.model.remote.item.response

import com.app.tgtg.model.remote.JsonParcelCreator
import com.app.tgtg.model.remote.writeJson

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreInformation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A listed offer with its store, pickup data and stock. The first 15 parameters are in the order
 * FragmentManufacturerViewModel passes them. Parcelled as its own JSON.
 */
@Serializable
data class Item(
    @SerialName("display_name")
    var displayName: String? = null,
    @SerialName("item_state")
    var itemState: ItemState? = null,
    var distance: Double = 0.0,
    @SerialName("item")
    var information: ItemInformation = ItemInformation(),
    @SerialName("items_available")
    var itemsAvailable: Int = 0,
    @SerialName("new_item")
    var itemIsNew: Boolean = false,
    @SerialName("pickup_interval")
    var pickupInterval: PickupInterval = PickupInterval(),
    @SerialName("pickup_location")
    var pickupLocation: PickupLocation = PickupLocation(),
    @SerialName("purchase_end")
    var purchaseEnd: String? = null,
    @SerialName("sold_out_at")
    var soldOutAt: String? = null,
    var store: StoreInformation = StoreInformation(),
    var favorite: Boolean = false,
    @SerialName("sharing_url")
    var sharingUrl: String? = null,
    @SerialName("user_purchase_limit")
    var userPurchaseLimit: Int = 0,
    @SerialName("next_sales_window_purchase_start")
    var nextSalesWindowPurchaseStart: String? = null,
    @SerialName("logo_picture")
    var logoPicture: Picture = Picture(),
    @SerialName("is_last_change")
    var isLastChange: Boolean = false,
) : Parcelable, items.BaseItem {

    /** Row flags of the lists that show items; not part of the API. */
    @kotlinx.serialization.Transient
    var isFirstItem: Boolean = false

    /**
     * Like isFirstItem, this flag is declared in the class body, so neither flag takes part in the
     * data class's equals, hashCode, toString or copy.
     */
    @kotlinx.serialization.Transient
    var showAdditionalContentAfterLastItem: Boolean = false

    /** Copies every field of a freshly fetched copy into this instance. */
    fun refresh(fresh: Item) {
        // Every constructor property is reassigned. Nested objects are taken from fresh by
        // reference, not copied, and the two row flags keep their current values. A property added
        // to the constructor needs its own line here, or it stays stale.
        displayName = fresh.displayName
        itemState = fresh.itemState
        distance = fresh.distance
        information = fresh.information
        itemsAvailable = fresh.itemsAvailable
        itemIsNew = fresh.itemIsNew
        pickupInterval = fresh.pickupInterval
        pickupLocation = fresh.pickupLocation
        purchaseEnd = fresh.purchaseEnd
        soldOutAt = fresh.soldOutAt
        store = fresh.store
        favorite = fresh.favorite
        sharingUrl = fresh.sharingUrl
        userPurchaseLimit = fresh.userPurchaseLimit
        nextSalesWindowPurchaseStart = fresh.nextSalesWindowPurchaseStart
        logoPicture = fresh.logoPicture
        isLastChange = fresh.isLastChange
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Same JSON route as Order; the Transient row flags are not written.
        out.writeJson(serializer(), this)
    }

    companion object {
        /**
         * Static CREATOR field that Android finds by name when it reads the parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = JsonParcelCreator(serializer()) { arrayOfNulls(it) }
    }
}
