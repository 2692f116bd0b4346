package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.Price
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The offer itself: id, texts, pictures, prices and packaging. */
@Serializable
data class ItemInformation(
    @SerialName("item_id")
    var itemId: String? = null,
    var name: String? = null,
    var description: String? = null,
    @SerialName("item_category")
    var itemCategory: String? = null,
    @SerialName("diet_categories")
    var dietCategories: List<String?>? = null,
    @SerialName("packaging_option")
    var packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
    @SerialName("show_sales_taxes")
    var showSalesTaxes: Boolean = false,
    @SerialName("manufacturer_information")
    var manufacturerInformation: ManufacturerInformation? = null,
    @SerialName("logo_picture")
    var logoPicture: Picture = Picture(),
    @SerialName("cover_picture")
    var coverPicture: Picture = Picture(),
    @SerialName("display_price")
    var displayPrice: Price? = null,
    @SerialName("display_value")
    var displayValue: Price? = null,
    @SerialName("average_overall_rating")
    var averageOverallRating: AverageRating? = null,
)
