/*
 * Builds the favorites rows for a RecyclerView: view type picks either a store-card holder or a
 * loading placeholder, and each card holder fills a store card from its row's item. Binding clears
 * images before loading new ones and derives the pickup text and colors from the item's pickup
 * interval and state. It dims unavailable items and shows rating, distance and original price only
 * when they carry data. A card tap goes to itemData.onItemClick, while the heart icon goes through
 * FavoriteClickHandler. Both act on the FavoriteItemData built from the row and the
 * ItemActionListener given at construction.
 */
package favorites

import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.payment.Price
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.databinding.RecyclerLoadingBinding
import app.databinding.StoreCardBindingBase
import extensions.onClick as setOnClickAction
import extensions.setVisible
import formatting.PriceFormatter
import app.adapters.ItemListAdapterBase
import java.text.DecimalFormat
import app.listitems.ManufacturerRow
import utils.AppUtils
import utils.PickupUtils

/**
 * Hands the same listener and row list to ItemListAdapterBase; this subclass supplies only holder
 * creation and card binding.
 */
class FavoritesItemAdapter(
    private val itemChangedCallback: ItemActionListener,
    private val items: List<ManufacturerRow>
) : ItemListAdapterBase(itemChangedCallback, items) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewTypeItem comes from the base class and view type 0 yields a loading placeholder; any
        // other type throws IllegalStateException, so only these two may be reported.
        return when (viewType) {
            viewTypeItem -> {
                // Inflated without a parent, so the RecyclerView gives no layout params to the
                // card root at inflation time.
                val binding = StoreCardBindingBase.inflate(
                    LayoutInflater.from(parent.context)
                )
                ItemViewHolder(binding, itemChangedCallback)
            }

            0 -> {
                val loadingBinding = RecyclerLoadingBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                ItemListAdapterBase.PlaceholderViewHolder(loadingBinding)
            }

            else -> throw IllegalStateException("view not set")
        }
    }

    /**
     * Typed as Any? so bind accepts any row. It casts to ManufacturerRow? and does nothing when
     * the row or its item is null, but a non-null value of another type throws ClassCastException.
     */
    class ItemViewHolder(
        private val binding: StoreCardBindingBase,
        private val itemChangedCallback: ItemActionListener
    ) : ItemListAdapterBase.ItemViewHolderBase<Any?>(binding, itemChangedCallback) {

        override fun bind(item: Any?) {
            val itemData = (item as ManufacturerRow?)?.item?.let {
                FavoriteItemData(it, binding, itemChangedCallback)
            }
            itemData?.let {
                val coverPictureUrl1 = itemData.item.information.coverPicture.currentUrl
                // Clearing the drawable first keeps a recycled holder from showing the previous
                // item's picture while the new one loads; the logo below does the same.
                binding.ivStoreCoverImage.setImageDrawable(null)
                // The image loader takes the hosting Activity, found from the card's context and
                // cast, so the card must sit in an Activity-backed context.
                AppUtils.loadImage(FragmentComponentManager.findActivity(binding.root.context) as Activity, coverPictureUrl1, binding.ivStoreCoverImage)
                val coverPictureUrl = itemData.item.logoPicture.currentUrl
                binding.ivStoreLogo.setImageDrawable(null)
                AppUtils.loadImage(FragmentComponentManager.findActivity(binding.root.context) as Activity, coverPictureUrl, binding.ivStoreLogo)
                // A null or empty store name hides the label instead of showing a blank line; the
                // item name always shows, falling back to displayName.
                if (itemData.item.store.storeNameAndBranch.isNullOrEmpty()) {
                    itemData.binding.storeName.visibility = View.GONE
                } else {
                    itemData.binding.storeName.text = itemData.item.store.storeNameAndBranch
                    itemData.binding.storeName.visibility = View.VISIBLE
                }
                itemData.binding.itemName.text = (itemData.item.information.name ?: itemData.item.displayName)
                itemData.binding.itemName.visibility = View.VISIBLE
                val pickupInterval = itemData.item.pickupInterval
                val itemState = itemData.item.itemState
                val view = itemData.binding.root
                val pickupIntervalTextView: TextView = itemData.binding.pickupTime
                pickupIntervalTextView.visibility = View.VISIBLE
                // Order matters. A closed state or a missing start or end wins first, which is why
                // the later !! on intervalStart cannot fail; then come today, tomorrow, and
                // finally the general getPickupText. For example, an INACTIVE_TODAY item starting
                // tomorrow still shows the closed label.
                if (itemState == ItemState.INACTIVE_TODAY || pickupInterval.intervalStart == null || pickupInterval.intervalEnd == null) {
                    pickupIntervalTextView.text = view.context.getString(R.string.store_item_label_closed)
                } else if (PickupUtils.isToday(pickupInterval.intervalStart!!)) {
                    pickupIntervalTextView.text = String.format(
                        view.context.getString(R.string.discover_pickup_time_today),
                        PickupUtils.formatPickupTime(view.context, pickupInterval)
                    )
                } else if (PickupUtils.isTomorrow(pickupInterval.intervalStart!!)) {
                    pickupIntervalTextView.text = String.format(
                        view.context.getString(R.string.discover_pickup_time_tomorrow),
                        PickupUtils.formatPickupTime(view.context, pickupInterval)
                    )
                } else {
                    pickupIntervalTextView.text = PickupUtils.getPickupText(view.context, pickupInterval, itemState, true)
                }
                // Black marks a pickup that isSoon reports; every other case, including the closed
                // label, uses dark brand green.
                pickupIntervalTextView.setTextColor(
                    ContextCompat.getColor(
                        pickupIntervalTextView.context,
                        if (PickupUtils.isSoon(pickupInterval.intervalStart)) android.R.color.black else R.color.brand_green_dark
                    )
                )
                itemData.binding.price.text = PriceFormatter.format(itemData.item.information.displayPrice, 1)
                // Unavailable items show the price in gray and available ones in brand green,
                // matching the dimming applied further down.
                itemData.binding.price.setTextColor(
                    ContextCompat.getColor(
                        itemData.binding.root.context,
                        if (!AppUtils.isAvailable(itemData.item)) R.color.gray else R.color.brand_green_dark
                    )
                )
                itemData.binding.favIcon.updateFavoriteIcon(itemData.item.favorite, false)
                itemData.binding.lastChanceLabel.visibility = if (itemData.item.isLastChange) View.VISIBLE else View.GONE
                // With no start time, or when pickup is soon, the card shows the pickup status
                // text. Otherwise it shows a "collection in" date parsed from the start.
                if (itemData.item.pickupInterval.intervalStart == null || PickupUtils.isSoon(itemData.item.pickupInterval.intervalStart)) {
                    itemData.binding.collectionInfo.text = AppUtils.getPickupStatus(itemData.binding.root.context, itemData.item, false)
                } else {
                    itemData.binding.collectionInfo.text = String.format(
                        itemData.binding.root.context.getString(R.string.discover_bucket_collection_in_certain_date),
                        PickupUtils.formatDate(PickupUtils.parseDate(itemData.item.pickupInterval.intervalStart))
                    )
                }
                itemData.binding.labelBackground.background = AppUtils.getCardBackground(itemData.binding.root.context, itemData.item, 8)
                itemData.binding.newLabel.visibility = if (itemData.item.itemIsNew) View.VISIBLE else View.GONE
                // The original price shows struck through only when a display value exists and its
                // minorUnits is nonzero; minorUnits 0 hides it just like a null value.
                if (itemData.item.information.displayValue != null) {
                    val displayValue = itemData.item.information.displayValue as Price
                    if (displayValue.minorUnits != 0) {
                        itemData.binding.originalPrice.run {
                            text = PriceFormatter.format(itemData.item.information.displayValue, 1)
                            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG // Apply strike-through.
                            visibility = View.VISIBLE
                        }
                    } else {
                        itemData.binding.originalPrice.visibility = View.GONE
                    }
                } else {
                    itemData.binding.originalPrice.visibility = View.GONE
                }
                // Unavailable items drop to 0.4 opacity on both the cover image and the details
                // block; available items stay fully opaque.
                itemData.binding.ivStoreCoverImage.alpha = if (AppUtils.isAvailable(itemData.item)) 1f else 0.4f
                itemData.binding.itemDetails.alpha = if (AppUtils.isAvailable(itemData.item)) 1f else 0.4f
                itemData.binding.distance.text = PriceFormatter.formatDistance(itemData.item.distance)
                // A distance of exactly 0.0 hides the distance text; any other value, however
                // small, shows it.
                if (itemData.item.distance == 0.0) {
                    itemData.binding.distance.setVisible(false)
                } else {
                    itemData.binding.distance.setVisible(true)
                }
                // The separator and spacer appear only when a rating exists and the distance is
                // nonzero. With no rating, all four rating-related views are hidden.
                if (itemData.item.information.averageOverallRating != null) {
                    itemData.binding.itemRating.setVisible(true)
                    itemData.binding.ratingIcon.setVisible(true)
                    itemData.binding.distanceSeparator.setVisible(true)
                    itemData.binding.space.setVisible(true)
                    // DecimalFormat "#.0" keeps one decimal, drops a leading zero and rounds
                    // half-even. For example, 4.25 gives 4.2 and 0.5 gives .5, using the locale's
                    // decimal separator.
                    itemData.binding.itemRating.text = DecimalFormat("#.0").format(itemData.item.information.averageOverallRating!!.rating)
                    if (itemData.item.distance == 0.0) {
                        itemData.binding.distanceSeparator.setVisible(false)
                        itemData.binding.space.setVisible(false)
                    } else {
                        itemData.binding.distanceSeparator.setVisible(true)
                        itemData.binding.space.setVisible(true)
                    }
                } else {
                    itemData.binding.itemRating.setVisible(false)
                    itemData.binding.ratingIcon.setVisible(false)
                    itemData.binding.distanceSeparator.setVisible(false)
                    itemData.binding.space.setVisible(false)
                }
                // The heart icon gets its own handler built from the same FavoriteItemData,
                // separate from the card click set below.
                itemData.binding.favIcon.setOnClickAction(FavoriteClickHandler(itemData))
                itemData.binding.root.apply {
                    val context = context
                    // The spoken description joins store, name, pickup status, pickup text,
                    // distance, sale price and regular value, each followed by "... ".
                    contentDescription = "${itemData.item.store.storeNameAndBranch}... " +
                            "${itemData.item.information.name ?: itemData.item.displayName}... " +
                            "${AppUtils.getPickupStatus(context, itemData.item, true)}... " +
                            "${PickupUtils.getPickupText(context, itemData.item.pickupInterval, itemData.item.itemState, false)}... " +
                            "${PriceFormatter.formatDistance(itemData.item.distance)}... " +
                            "${String.format(context.getString(R.string.voice_over_sale_price), PriceFormatter.format(itemData.item.information.displayPrice, 1))}... " +
                            "${String.format(context.getString(R.string.voice_over_regular_value), PriceFormatter.format(itemData.item.information.displayValue, 1))}... "
                }
                // The listener is reset on every bind so a tap always refers to the row currently
                // bound, not one from before recycling.
                itemData.binding.root.setOnClickListener { itemData.onItemClick() }
            }
        }

        // Nothing to release for this holder.
        override fun onRecycle() {}
    }
}
