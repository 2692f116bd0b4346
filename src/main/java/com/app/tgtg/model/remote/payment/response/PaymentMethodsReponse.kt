package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.Serializable

/** Result of the payment method list calls; no caller reads a field of it. */
@Serializable
class PaymentMethodsReponse
