package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** App-wide settings from app_settings: country list, phone prefix suggestion, panic banner. */
@Serializable
data class AppSettings(
    var countries: List<Country> = emptyList(),
    @SerialName("phone_country_code_suggestion")
    var phoneCountryCodeSuggestion: String? = null,
    @SerialName("panic_message")
    var panicMessage: String? = null,
) {
    /** The countries ordered by display name. */
    val sortedCountries: ArrayList<Country>
        get() = ArrayList(countries.sortedBy { it.displayName })

    /** True when no countries were received. */
    fun isEmpty(): Boolean = countries.isEmpty()
}
