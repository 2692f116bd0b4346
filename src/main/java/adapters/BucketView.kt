package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SubItemAdapter
import app.listeners.SubItemClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import formatting.PriceFormatter
import com.bumptech.glide.Glide
import utils.ImageLoading

/**
 * A Discover list row that shows one bucket: its title, "see all", and its items as cards in a horizontal list.
 * [item] is what the row shows (the bucket); [onVisible] runs each time the row is on screen and redraws the cards,
 * so stock and favourite changes show; a card's heart goes to [onFavoriteClick], its store line to [onStoreClick]
 * (the store with the card's item).
 */
class BucketView(context: Context) : LinearLayout(context) {
    var item: Any? = null
        private set

    var onItemClick: ((Item) -> Unit)? = null
    var onBucketClick: ((DiscoverBucket) -> Unit)? = null
    /** A tap on a card's heart: the item's favourite flag is to be turned over. */
    var onFavoriteClick: ((Item) -> Unit)? = null
    var onStoreClick: SubItemClickListener? = null

    private val title: TextView
    private val seeAll: TextView
    private val cards: RecyclerView
    private val cardAdapter = CardAdapter()

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.discover_bucket_row, this)
        title = findViewById(R.id.bucketTitle)
        seeAll = findViewById(R.id.bucketSeeAll)
        cards = findViewById(R.id.bucketItems)
        cards.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        cards.adapter = cardAdapter
    }

    fun bind(bucket: DiscoverBucket) {
        item = bucket
        title.text = bucket.title ?: bucket.bucketTitle
        seeAll.setOnClickListener { onBucketClick?.invoke(bucket) }
        cardAdapter.items = bucket.items.orEmpty()
        cardAdapter.notifyDataSetChanged()
    }

    fun onVisible() {
        val bucket = item as? DiscoverBucket ?: return
        cardAdapter.items = bucket.items.orEmpty()
        cardAdapter.notifyDataSetChanged()
    }

    private inner class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<Item> = emptyList()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.discover_bucket_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.bucketItemStore).apply {
                text = item.store.storeNameAndBranch ?: item.displayName
                setOnClickListener { onStoreClick?.onItemClick(item.store, SubItemAdapter(item.information.itemId, item.information.name)) }
            }
            view.findViewById<TextView>(R.id.bucketItemName).text = item.information.name
            view.findViewById<TextView>(R.id.bucketItemPrice).text = PriceFormatter.format(item.information.displayPrice)
            ImageLoading.load(Glide.with(view), view.context, item.information.coverPicture.currentUrl, view.findViewById<ImageView>(R.id.bucketItemCover))
            view.setOnClickListener { onItemClick?.invoke(item) }
            view.findViewById<ImageView>(R.id.bucketItemFavorite).apply {
                setImageResource(if (item.favorite) R.drawable.ic_heart_white_active else R.drawable.ic_heart_small)
                contentDescription = context.getString(if (item.favorite) R.string.discover_favorite_remove else R.string.discover_favorite_add)
                setOnClickListener { onFavoriteClick?.invoke(item) }
            }
        }
    }
}
