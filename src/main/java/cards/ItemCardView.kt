/*
 * Inflates the bucket item layout into itself once, at construction, then fills the texts and
 * cover each time the item property is given an Item. Any other value, null included, is stored
 * but leaves the shown views as they were.
 */
package cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.bumptech.glide.Glide
import formatting.PriceFormatter
import utils.ImageLoading

/** A card for one item (discover_bucket_item layout: cover, store, name, price); setting [item] to an Item shows it. */
open class ItemCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    var item: Any? = null
        set(value) {
            field = value
            if (value is Item) bind(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_bucket_item, this, true)
    }

    private fun bind(item: Item) {
        findViewById<TextView>(R.id.bucketItemStore).text = item.store.storeNameAndBranch ?: item.displayName
        findViewById<TextView>(R.id.bucketItemName).text = item.information.name
        findViewById<TextView>(R.id.bucketItemPrice).text = PriceFormatter.format(item.information.displayPrice)
        // Glide is given the card itself, so the request follows the lifecycle of the screen
        // holding this view; views are looked up by id again on every bind.
        ImageLoading.load(Glide.with(this), context, item.information.coverPicture.currentUrl, findViewById<ImageView>(R.id.bucketItemCover))
    }
}
