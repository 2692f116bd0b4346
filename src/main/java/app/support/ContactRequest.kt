package app.support

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * What the contact form opens with ("entryData" extra): the order it is about, a preselected reason
 * and issue, whether it came from a help answer, and where it was opened from. Parcelled as its own
 * JSON.
 */
@Serializable
data class ContactRequest(
    val orderId: Order? = null,
    val reason: ContactReason? = null,
    val preselectedIssue: ContactIssue? = null,
    val isFromFaq: Boolean = false,
    val origin: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(parcelJson.encodeToString(serializer(), this))
    }

    companion object {
        private val parcelJson = Json { ignoreUnknownKeys = true }

        @JvmField
        val CREATOR: Parcelable.Creator<ContactRequest> = object : Parcelable.Creator<ContactRequest> {
            override fun createFromParcel(parcel: Parcel): ContactRequest =
                parcelJson.decodeFromString(serializer(), parcel.readString()!!)

            override fun newArray(size: Int): Array<ContactRequest?> = arrayOfNulls(size)
        }
    }
}
