package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import items.LoadingItem

/**
 * The Discover tab's list: [items] holds the rows top to bottom, each a [DiscoverBucket] (shown by a [BucketView])
 * or a [LoadingItem] placeholder. The click callbacks are handed to every bucket row.
 */
class DiscoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<Any> = mutableListOf()

    /** An item card was tapped. */
    var onItemClick: ((Item) -> Unit)? = null
    /** A bucket's "see all" was tapped. */
    var onBucketClick: ((DiscoverBucket) -> Unit)? = null
    /** A tap on a card's heart. */
    var onFavoriteClick: ((Item) -> Unit)? = null
    /** A bucket's own action (its location row) was tapped. */
    var onActionClick: ((DiscoverBucket) -> Unit)? = null
    /** A link in a row was tapped. */
    var onLinkClick: ((String) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] is LoadingItem) TYPE_LOADING else TYPE_BUCKET

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_LOADING) {
            ProgressBar(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.resources.displayMetrics.heightPixels / 2)
            }
        } else {
            BucketView(parent.context)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as? BucketView ?: return
        val bucket = items[position] as DiscoverBucket
        row.onItemClick = onItemClick
        row.onBucketClick = onBucketClick
        row.onFavoriteClick = onFavoriteClick
        row.bind(bucket)
    }

    companion object {
        const val TYPE_LOADING = 0
        const val TYPE_BUCKET = 1
    }
}
