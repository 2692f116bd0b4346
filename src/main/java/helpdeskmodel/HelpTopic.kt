package helpdeskmodel

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * One help-centre topic: its title (a string resource), the order the help was opened for, the
 * analytics id, and its questions in display order. [selectedIndex] is the question the user
 * picked; it travels with the topic ("faq" extra) from the question list to the answer screen.
 * Parcelled as its own JSON.
 */
@Serializable
data class HelpTopic(
    val title: Int,
    var order: Order? = null,
    val id: String,
    val questions: ArrayList<HelpQuestion>,
    var selectedIndex: Int? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(parcelJson.encodeToString(serializer(), this))
    }

    companion object {
        private val parcelJson = Json { ignoreUnknownKeys = true }

        @JvmField
        val CREATOR: Parcelable.Creator<HelpTopic> = object : Parcelable.Creator<HelpTopic> {
            override fun createFromParcel(parcel: Parcel): HelpTopic =
                parcelJson.decodeFromString(serializer(), parcel.readString()!!)

            override fun newArray(size: Int): Array<HelpTopic?> = arrayOfNulls(size)
        }
    }
}
