package com.app.tgtg.model.remote.payment.request

import kotlinx.serialization.Serializable

/** Body of the payment method list calls; no caller builds one yet, so it carries no fields. */
@Serializable
class PaymentMethodsRequest
