package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** App-wide settings from app_settings: country list, phone prefix suggestion, panic banner, help-centre links. */
@Serializable
data class AppSettings(
    var countries: List<Country> = emptyList(),
    @SerialName("phone_country_code_suggestion")
    var phoneCountryCodeSuggestion: String? = null,
    @SerialName("panic_message")
    var panicMessage: String? = null,
    /** The careers page the help centre links to (its "work with us" answer); null hides the link. */
    @SerialName("careers_url")
    var careersUrl: String? = null,
    /** The education material for schools the help centre links to; null hides the link. */
    @SerialName("education_url")
    var educationUrl: String? = null,
    /** Whether the help centre explains "best before" dates in the how-it-works topic. */
    @SerialName("can_show_best_before_explainer")
    var canShowBestBeforeExplainer: Boolean = false,
) {
    /** The countries ordered by display name. */
    val sortedCountries: ArrayList<Country>
        get() = ArrayList(countries.sortedBy { it.displayName })

    /** True when no countries were received. */
    fun isEmpty(): Boolean = countries.isEmpty()
}
