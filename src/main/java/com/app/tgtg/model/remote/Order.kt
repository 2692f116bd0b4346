/*
 * Models one order from the API: serial names map the snake_case JSON, and defaults fill any field
 * that is absent. canCancel combines the state with the time left before cancelUntil, as given by
 * PickupUtils.millisUntil. An order crosses screens as a single JSON string: writeToParcel encodes
 * it through writeJson, and CREATOR decodes it with JsonParcelCreator. Both sides use the same
 * generated serializer, so a field added to the constructor is parcelled with no parcel code to
 * change.
 */
package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.SalesTax
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import utils.PickupUtils

/**
 * One order (a receipt): its state, store and item, pickup and redeem windows, prices and
 * collection texts. state, isRated and overallRating change in place when the order screen reports
 * back. Parcelled as its own JSON (help topics and contact requests carry it between screens).
 */
@Serializable
data class Order(
    @SerialName("order_id")
    val orderId: String = "",
    var state: OrderState? = null,
    @SerialName("store_id")
    val storeId: String? = null,
    @SerialName("store_name")
    val storeName: String? = null,
    @SerialName("store_name_and_branch")
    val storeNameAndBranch: String? = null,
    @SerialName("store_logo")
    val storeLogo: Picture? = null,
    @SerialName("item_name")
    val itemName: String? = null,
    @SerialName("item_logo")
    val itemLogo: Picture? = null,
    val quantity: Int? = null,
    @SerialName("time_of_purchase")
    val timeOfPurchase: String? = null,
    @SerialName("pickup_interval")
    val pickupInterval: PickupInterval? = null,
    @SerialName("redeem_interval")
    val redeemInterval: PickupInterval? = null,
    @SerialName("pickup_location")
    val pickupLocation: PickupLocation? = null,
    @SerialName("cancel_until")
    val cancelUntil: String? = null,
    @SerialName("show_sales_taxes")
    val showSalesTaxes: Boolean = false,
    @SerialName("sales_taxes")
    val salesTaxes: List<SalesTax>? = null,
    @SerialName("total_applied_taxes")
    val totalAppliedTaxes: Price? = null,
    @SerialName("price_including_taxes")
    val priceIncludingTaxes: Price? = null,
    @SerialName("price_excluding_taxes")
    val priceExcludingTaxes: Price? = null,
    @SerialName("item_collection_info")
    val itemCollectionInfo: String? = null,
    @SerialName("is_buffet")
    val isBuffet: Boolean = false,
    @SerialName("buffet_handling_instruction")
    val buffetHandlingInstruction: String? = null,
    @SerialName("food_handling_instruction")
    val foodHandlingInstruction: String? = null,
    @SerialName("packaging_option")
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("is_rated")
    var isRated: Boolean = false,
    @SerialName("overall_rating")
    var overallRating: Int? = null,
    @SerialName("has_collection_time_changed")
    val hasCollectionTimeChanged: Boolean = false,
    @SerialName("has_collection_state_changed")
    val hasCollectionStateChanged: Boolean = false,
) : Parcelable {

    /** A new or active order can be cancelled until its cancel deadline passes. */
    fun canCancel(): Boolean =
        (state == OrderState.NEW || state == OrderState.ACTIVE) && PickupUtils.millisUntil(cancelUntil) > 0

    // Nothing written holds a file descriptor, so the content mask is 0.
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The whole order becomes one string, and flags are not used. The mutable state, isRated
        // and overallRating go out with their current values, so changes made in place survive the
        // trip.
        out.writeJson(serializer(), this)
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which Android looks up by that name when it
         * reads a Parcelable. The lambda builds the typed, null-filled array that newArray must
         * return.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = JsonParcelCreator(serializer()) { arrayOfNulls(it) }
    }
}
