package helpdeskmodel

import com.app.tgtg.model.remote.JsonParcelCreator
import com.app.tgtg.model.remote.writeJson

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.serialization.Serializable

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
        out.writeJson(serializer(), this)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpTopic> = JsonParcelCreator(serializer()) { arrayOfNulls(it) }
    }
}
