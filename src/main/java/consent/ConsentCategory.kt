package consent

import android.os.Bundle
import androidx.annotation.StringRes

/**
 * One category of the tracking-consent screen (for example "MARKETING" or
 * "BASIC_DATA_COLLECTION"): its header and description texts and the choices it offers.
 */
class ConsentCategory(
    val id: String,
    @StringRes val title: Int,
    @StringRes val description: Int,
    val choices: List<*>
) {
    /** The category as fragment-result/intent arguments (the choices stay with the caller). */
    fun toBundle(): Bundle = Bundle().apply {
        putString("category", id)
        putInt("title", title)
        putInt("description", description)
    }
}
