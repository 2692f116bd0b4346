/*
 * Describes one page of the item list query, with every filter nullable so that one left unset
 * stays null. Callers fill a Builder through chained setters and call build, which copies the
 * collected values into the immutable data class. Pickup dates are formatted when they are set,
 * not at build time.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Body of the item list call; callers build it with [Builder]. Pickup bounds are UTC ISO-8601. */
@Serializable
data class ListItemRequest(
    @SerialName("user_id")
    val userId: String? = null,
    val location: LatLngInfo? = null,
    val radius: Double? = null,
    @SerialName("with_stock_only")
    val withStockOnly: Boolean? = null,
    @SerialName("hidden_only")
    val hiddenOnly: Boolean? = null,
    @SerialName("pickup_earliest")
    val pickupEarliest: String? = null,
    @SerialName("pickup_latest")
    val pickupLatest: String? = null,
    val page: Int? = null,
    @SerialName("page_size")
    val pageSize: Int? = null,
) {
    /**
     * A mutable staging area. Each setter returns the builder through apply, so calls chain in any
     * order, and a later call for the same field overwrites the earlier one.
     */
    class Builder {
        private var userId: String? = null
        private var location: LatLngInfo? = null
        private var radius: Double? = null
        private var withStockOnly: Boolean? = null
        private var hiddenOnly: Boolean? = null
        private var pickupEarliest: String? = null
        private var pickupLatest: String? = null
        private var page: Int? = null
        private var pageSize: Int? = null

        fun setUserId(userId: String) = apply { this.userId = userId }
        fun setLocation(location: LatLngInfo) = apply { this.location = location }
        fun setRadius(radius: Double) = apply { this.radius = radius }
        fun setWithStockOnly(withStockOnly: Boolean) = apply { this.withStockOnly = withStockOnly }
        fun setHiddenOnly(hiddenOnly: Boolean) = apply { this.hiddenOnly = hiddenOnly }
        fun setPickupEarliest(date: Date) = apply { pickupEarliest = iso(date) }
        fun setPickupLatest(date: Date) = apply { pickupLatest = iso(date) }
        fun setPage(page: Int) = apply { this.page = page }
        fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }

        /**
         * The arguments are positional, so they must stay in the constructor's parameter order.
         */
        fun build() = ListItemRequest(
            userId, location, radius, withStockOnly, hiddenOnly,
            pickupEarliest, pickupLatest, page, pageSize
        )

        /**
         * Formats in UTC with a literal Z and drops milliseconds. For example, 14:30:05 local time
         * in UTC+2 becomes "…T12:30:05Z". A new formatter is built on every call, so no
         * SimpleDateFormat state is shared between calls.
         */
        private fun iso(date: Date): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(date)
    }
}
