package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

/** Kind of a payment method, as the payment-method list names it. */
@Serializable
enum class PaymentType {
    CREDITCARD,
    GOOGLEPAY,
    VENMO,
    PAYPAL,
    IDEAL,
    BLIK,
    MBWAY,
    SOFORT,
    VOUCHER,
    FAKE_DOOR
}
