package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Result of getBiometrics: the saved payment method that biometric payment uses. */
@Serializable
class BiometricsResponse(
    @SerialName("saved_payment_method_identifier")
    val savedPaymentMethodIdentifier: String? = null,
)
