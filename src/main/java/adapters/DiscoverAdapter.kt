package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import items.LoadingItem
import android.content.Context
import app.listeners.SubItemClickListener
import app.discover2.*
import rows.*
import utils.findActivity

/**
 * The Discover tab's list: [items] holds the rows top to bottom, each a [DiscoverBucket] (shown by a [BucketView]),
 * a filler row (rows.DiscoverRow, shown by its app.discover2 row view) or a [LoadingItem] placeholder. The click callbacks are handed to every bucket row.
 */
class DiscoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<Any> = mutableListOf()

    /** An item card was tapped. */
    var onItemClick: ((Item) -> Unit)? = null
    /** A bucket's "see all" was tapped. */
    var onBucketClick: ((DiscoverBucket) -> Unit)? = null
    /** A tap on a card's heart. */
    var onFavoriteClick: ((Item) -> Unit)? = null
    /** A tap on a card's store line. */
    var onStoreClick: SubItemClickListener? = null
    /** A bucket's own action (its location row) was tapped. */
    var onActionClick: ((DiscoverBucket) -> Unit)? = null
    /** A link in a row was tapped. */
    var onLinkClick: ((String) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (val row = items[position]) {
        is LoadingItem -> TYPE_LOADING
        is DiscoverRow -> ROW_TYPES.indexOf(row.javaClass) + TYPE_ROW
        else -> TYPE_BUCKET
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == TYPE_LOADING) {
            ProgressBar(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.resources.displayMetrics.heightPixels / 2)
            }
        } else if (viewType >= TYPE_ROW) {
            // On the activity, as the rows' actions take their view's context to be (OpenRecommendationAction).
            rowView(parent.context.findActivity() ?: parent.context, ROW_TYPES[viewType - TYPE_ROW])
        } else {
            BucketView(parent.context)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as? DiscoverRowView)?.let { view ->
            val row = items[position] as DiscoverRow
            (view as? DiscoverHowDoesItWorkView)?.selfRemovalRunnable = Runnable { removeRow(row) }
            view.setDiscoverRow(row)
            return
        }
        val row = holder.itemView as? BucketView ?: return
        val bucket = items[position] as DiscoverBucket
        row.onItemClick = onItemClick
        row.onBucketClick = onBucketClick
        row.onFavoriteClick = onFavoriteClick
        row.onStoreClick = onStoreClick
        row.bind(bucket)
    }

    /** Takes [row] out of the list (a closed card). */
    fun removeRow(row: Any) {
        val at = items.indexOf(row)
        if (at < 0) return
        items.removeAt(at)
        notifyItemRemoved(at)
    }

    private fun rowView(context: Context, type: Class<out DiscoverRow>): DiscoverRowView = when (type) {
        AlmostSoldOut::class.java -> AlmostSoldOutView(context)
        DonationDiscoverRow::class.java -> DiscoverDonationView(context)
        HowDoesItWorkDiscoverRow::class.java -> DiscoverHowDoesItWorkView(context)
        LocationDiscoverRow::class.java -> DiscoverLocationView(context)
        NoRecommendationDiscoverRow::class.java -> DiscoverNoRecommendationView(context)
        NotLiveHere::class.java -> NotLiveHereView(context)
        else -> NothingWithinDistanceView(context)
    }

    companion object {
        const val TYPE_LOADING = 0
        const val TYPE_BUCKET = 1
        /** Filler rows: [TYPE_ROW] plus the row class's place in [ROW_TYPES]. */
        const val TYPE_ROW = 2
        val ROW_TYPES = listOf(
            AlmostSoldOut::class.java, DonationDiscoverRow::class.java, HowDoesItWorkDiscoverRow::class.java, LocationDiscoverRow::class.java,
            NoRecommendationDiscoverRow::class.java, NotLiveHere::class.java, NothingWithinDistance::class.java,
        )
    }
}
