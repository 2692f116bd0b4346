package com.app.tgtg.model.remote.payment

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.JsonParcelCreator
import com.app.tgtg.model.remote.writeJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One payment option of the user: its provider (ADYEN, BRAINTREE, VOUCHER...), the provider's kind
 * of entry (adyenPaymentMethod, adyenSavedPaymentMethod...), the method type, the state of a saved
 * card, its icons, the text shown for it, Adyen's own JSON for the method and a saved card's id.
 */
@Serializable
class PaymentMethods(
    @SerialName("payment_provider")
    val paymentProvider: String? = null,
    @SerialName("provider_type")
    val providerType: String? = null,
    @SerialName("payment_type")
    val paymentType: PaymentType? = null,
    @SerialName("card_status")
    val cardStatus: CardStatus? = null,
    @SerialName("has_vouchers_enabled")
    val hasVouchersEnabled: Boolean = false,
    val icons: PaymentIcons? = null,
    @SerialName("display_value")
    val displayValue: String? = null,
    @SerialName("adyen_payload")
    val adyenPayload: String? = null,
    @SerialName("card_identifier")
    val cardIdentifier: String? = null,
    @SerialName("recurring_info")
    val recurringInfo: RecurringInfo? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeJson(serializer(), this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethods> = JsonParcelCreator(serializer()) { arrayOfNulls(it) }
    }
}

/** A saved or recurring method's display names, one per payment type it is offered as. */
@Serializable
class RecurringInfo(
    @SerialName("display_values")
    val displayValues: Map<String, String> = emptyMap(),
) {
    fun getDisplayValue(type: PaymentType): String? = displayValues[type.name]
}
