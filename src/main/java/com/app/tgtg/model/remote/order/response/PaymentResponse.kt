package com.app.tgtg.model.remote.order.response

import kotlinx.serialization.Serializable

/** Result of the payment calls; callers only pass it on, reading no field. */
@Serializable
class PaymentResponse
