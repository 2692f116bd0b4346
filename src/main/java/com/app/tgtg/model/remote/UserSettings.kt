/*
 * Per-user settings from the API, including the map bounds southWest and northEast.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Per-user settings from user_settings. */
@Serializable
data class UserSettings(
    @SerialName("has_any_vouchers")
    var hasAnyVouchers: Boolean = false,
    @SerialName("south_west")
    var southWest: LatLngInfo? = null,
    @SerialName("north_east")
    var northEast: LatLngInfo? = null,
    @SerialName("blog_url")
    var blogUrl: String? = null,
    @SerialName("careers_url")
    var careersUrl: String? = null,
    @SerialName("education_url")
    var educationUrl: String? = null,
    @SerialName("instagram_url")
    var instagramUrl: String? = null,
) {
    /** LocationPickerViewModel reads the map corners by these positions. */
    fun component12(): LatLngInfo? = southWest

    /**
     * The generated componentN functions of this seven-property data class stop at component7, so
     * these names are free. component13 returns northEast in the same way that component12 returns
     * southWest.
     */
    fun component13(): LatLngInfo? = northEast
}
