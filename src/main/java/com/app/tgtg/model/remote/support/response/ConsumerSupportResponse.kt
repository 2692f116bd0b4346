/*
 * Carries the refunding id that submitConsumerSupport returns. Serialization fills it from the
 * network, and the Parcelable code writes it by hand for saved state.
 */
package com.app.tgtg.model.remote.support.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Result of submitConsumerSupport; Parcelable because screens keep it in a SavedStateHandle. */
@Serializable
data class ConsumerSupportResponse(
    @SerialName("refunding_uuid")
    val refundingUuid: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsumerSupportResponse> = object : Parcelable.Creator<ConsumerSupportResponse> {
            // Reads back the single string that writeToParcel writes, null included; any added
            // field must be written and read in the same order.
            override fun createFromParcel(parcel: Parcel) = ConsumerSupportResponse(parcel.readString())
            override fun newArray(size: Int): Array<ConsumerSupportResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(refundingUuid)
    }
}
