/*
 * Carries two nullable strings that serialize and also travel through an Android Parcel.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Milestone(
    var type: String? = null,
    var value: String? = null,
) : Parcelable {
    companion object {
        /**
         * Exposes CREATOR as a static field, where Android looks it up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Milestone> = Creator()
    }

    class Creator : Parcelable.Creator<Milestone> {
        override fun createFromParcel(parcel: Parcel): Milestone {
            // Reads in the same order writeToParcel writes, type then value; changing one order
            // swaps the fields.
            return Milestone(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Milestone?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(value)
    }
}
