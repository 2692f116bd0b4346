/*
 * Holds a user's name, contact details and postal address, with every field optional, and carries
 * it in two ways. kotlinx serialization maps it to and from JSON, using snake_case keys for the
 * phone country code and postal code, while Parcelable lets Android pass it between components.
 * The private parcel constructor and writeToParcel must handle the ten strings in the same order,
 * because a parcel stores values without field names.
 */
package com.app.tgtg.model.remote.user.requests

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserAddress(
    val name: String? = null,
    val email: String? = null,

    @SerialName(value = "phone_country_code")
    var phoneCountryCode: String? = null,

    var phone: String? = null,
    val address1: String? = null,
    var address2: String? = null,
    val city: String? = null,
    var state: String? = null,

    @SerialName(value = "postal_code")
    val postalCode: String? = null,
    val country: String? = null
) : Parcelable {
    companion object {
        const val USER_ADDRESS = "userAddress"

        /**
         * JvmField exposes CREATOR as a static field, the name Android looks up to rebuild
         * parcelled objects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = object : Parcelable.Creator<UserAddress> {
            override fun createFromParcel(parcel: Parcel): UserAddress {
                return UserAddress(parcel)
            }

            override fun newArray(size: Int): Array<UserAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Null fields come back as null, since writeString records nulls.
     */
    private constructor(parcel: Parcel) : this(
        name = parcel.readString(),
        email = parcel.readString(),
        phoneCountryCode = parcel.readString(),
        phone = parcel.readString(),
        address1 = parcel.readString(),
        address2 = parcel.readString(),
        city = parcel.readString(),
        state = parcel.readString(),
        postalCode = parcel.readString(),
        country = parcel.readString()
    )

    /**
     * Zero, because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(email)
        out.writeString(phoneCountryCode)
        out.writeString(phone)
        out.writeString(address1)
        out.writeString(address2)
        out.writeString(city)
        out.writeString(state)
        out.writeString(postalCode)
        out.writeString(country)
    }


}
