package app.support

import com.app.tgtg.model.remote.JsonParcelCreator
import com.app.tgtg.model.remote.writeJson

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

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
        out.writeJson(serializer(), this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactRequest> = JsonParcelCreator(serializer()) { arrayOfNulls(it) }
    }
}
