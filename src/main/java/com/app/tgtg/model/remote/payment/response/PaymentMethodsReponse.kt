package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Result of the payment method list calls: the user's payment methods. */
@Serializable
class PaymentMethodsReponse(
    @SerialName("payment_methods") val paymentMethods: List<PaymentMethods> = emptyList()
)
