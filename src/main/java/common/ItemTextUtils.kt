package common

import android.content.Context
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

/** Texts of the item screens' bottom button. */
object ItemTextUtils {
    /**
     * The reserve button's label: "Sold out" when no bag is left, otherwise "Reserve".
     * [afterReservation] is true once the user has reserved: the reserved bag no longer counts,
     * so the label reads "Sold out" when the reservation took the last one.
     */
    @JvmStatic
    fun getButtonText(context: Context, item: Item, afterReservation: Boolean): String {
        val left = if (afterReservation) item.itemsAvailable - 1 else item.itemsAvailable
        return context.getString(if (left <= 0) R.string.item_status_sold_out else R.string.item_view_reserve)
    }
}
