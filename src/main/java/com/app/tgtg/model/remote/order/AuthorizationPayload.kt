package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Provider data for an authorization, in the order callers pass it. Callers always pass null for
 * the first two; details/paymentData are Adyen additional-auth data, nonce/identifier Braintree's.
 */
@Serializable
data class AuthorizationPayload(
    @SerialName("return_url")
    val returnUrl: String? = null,
    @SerialName("browser_info")
    val browserInfo: String? = null,
    @SerialName("save_payment_method")
    val savePaymentMethod: Boolean = false,
    @SerialName("payment_type")
    val paymentType: String? = null,
    val type: String? = null,
    val payload: String? = null,
    val details: String? = null,
    @SerialName("payment_data")
    val paymentData: String? = null,
    val nonce: String? = null,
    val identifier: String? = null,
    var zipcode: String? = null,
)
