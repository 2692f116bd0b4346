/*
 * Maps each payment method kind to the drawable shown for it. Serialization reads a constant by
 * its name, and RecurringInfo.getDisplayValue looks up its display names by that same name, so
 * renaming a constant changes both.
 */
package com.app.tgtg.model.remote.payment

import androidx.annotation.DrawableRes
import com.app.tgtg.R
import kotlinx.serialization.Serializable

/** Kind of a payment method, as the payment-method list names it. */
@Serializable
enum class PaymentType(@DrawableRes val iconResId: Int) {
    CREDITCARD(R.drawable.ic_payment_creditcard),
    GOOGLEPAY(R.drawable.ic_payment_googlepay),
    VENMO(R.drawable.ic_payment_venmo),
    PAYPAL(R.drawable.ic_payment_paypal),
    IDEAL(R.drawable.ic_payment_ideal),
    BLIK(R.drawable.ic_payment_blik),
    MBWAY(R.drawable.ic_payment_mbway),
    SOFORT(R.drawable.ic_payment_sofort),
    VOUCHER(R.drawable.ic_payment_voucher),
    FAKE_DOOR(R.drawable.ic_payment_fake_door)
}
