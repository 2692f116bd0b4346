package com.app.tgtg.model.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A country the app supports, with its terms and privacy links. */
@Serializable
data class Country(
    var iso: String = "",
    @SerialName("display_name")
    var displayName: String = "",
    @SerialName("terms_url")
    var termsUrl: String? = null,
    @SerialName("privacy_url")
    var privacyUrl: String? = null,
    /** The bank transaction fee in percent, where the country charges one. */
    @SerialName("bank_transaction_fee")
    var bankTransactionFee: Double? = null,
)
