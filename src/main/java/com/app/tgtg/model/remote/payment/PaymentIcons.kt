package com.app.tgtg.model.remote.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Icons of a payment method in two sizes: small ones for rows, large ones for dialogs. */
@Serializable
class PaymentIcons(
    @SerialName("small_icons")
    val smallIcons: ArrayList<Icon?>? = null,
    @SerialName("large_icons")
    val largeIcons: ArrayList<Icon?>? = null
)
