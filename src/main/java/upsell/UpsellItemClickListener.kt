/*
 * Opens the item screen for a tapped upsell item, passing its id as the "item_id" extra and
 * sliding the new screen in from the right.
 */
package upsell

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

/** A tap on an upsell store row: opens the item's screen. */
class UpsellItemClickListener(private val activity: Activity) : (Item) -> Unit {
    override fun invoke(item: Item) {
        // An item without an id opens nothing.
        val itemId = item.information.itemId ?: return
        activity.startActivity(Intent(activity, ItemViewActivity::class.java).putExtra("item_id", itemId))
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
