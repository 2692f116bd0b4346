/*
 * Shows manufacturer rows as cards in a RecyclerView, with a loading row for view type 0.
 * onBindViewHolder first writes two position-based flags onto each row's item, then hands the row
 * to ItemViewHolder.bindItem. bindItem reads those flags together with per-item data to fill
 * images, texts, prices, accessibility text and click listeners. The adapter field
 * showAdditionalContent and the flags stored on the items are the state shared between the two
 * steps, so the flags must be set before bindItem runs.
 */
package app.itemdetails

import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.ActionClickListener
import app.itemview.animations.ClickHandler
import settings.AppSettings as AppSettings2
import session.UserSession
import formatting.PriceFormatter
import app.itembinding.ItemBindingState
import utils.AppUtils
import utils.PickupUtils
import app.adapters.ItemListAdapterBase
import app.listitems.ManufacturerRow
import app.databinding.ListItemManufacturerBinding
import app.databinding.RecyclerLoadingBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.ItemState
import dagger.hilt.android.internal.managers.FragmentComponentManager

class ManufacturerAdapter(
    private val itemChangedCallback: ManufacturerActions,
    val items: List<ManufacturerRow>?,
) : ItemListAdapterBase(itemChangedCallback, items) {

    /**
     * Read only in onBindViewHolder and only for the last position of a list shorter than three.
     * It is a plain field with no setter logic, so rows that are already bound keep their old
     * result until they are bound again.
     */
    var showAdditionalContent: Boolean = false

    class ItemViewHolder(
        private val binding: ListItemManufacturerBinding,
        private val itemChangedCallback: ManufacturerActions) : ItemListAdapterBase.ItemViewHolderBase<ManufacturerRow?>(binding, itemChangedCallback) {

        override fun bindItem(row: ManufacturerRow?) {
            // Built once per bind and later passed to the store card's ClickHandler, so that
            // handler sees the row bound here.
            val state = ItemBindingState(row?.item, binding, itemChangedCallback)
            with(state) {
                item?.let {item ->
                    val coverImageURL = item.information.coverPicture.currentUrl
                    with(binding.ivStoreCoverImage) {
                        // The image is reset before each load because holders are reused for other
                        // rows.
                        AppUtils.resetImage(this)
                        // findActivity unwraps Hilt's fragment context to reach the Activity; the
                        // cast throws if the result is not an Activity.
                        AppUtils.loadImage(FragmentComponentManager.findActivity(binding.root.context) as Activity, coverImageURL, this)
                    }
                    val logoImageURL = item.logoPicture.currentUrl

                    with(binding.ivStoreLogo) {
                        AppUtils.resetImage(this)
                        AppUtils.loadImage(FragmentComponentManager.findActivity(binding.root.context) as Activity, logoImageURL, this)
                    }

                    binding.itemNameView.text = AppUtils.getItemTitle(binding.root.context, item)
                    binding.itemNameView.visibility = View.VISIBLE

                    with(binding.deliveryTextView) {
                        // An item inactive today shows the closed label. Any other state shows the
                        // delivery template filled with estimatedDelivery.
                        if (item.itemState == ItemState.INACTIVE_TODAY) {
                            text =
                                binding.root.context.getString(R.string.store_item_label_closed)
                        } else {
                            text = String.format(
                                binding.root.context.getString(R.string.mnu_delivery_in_x_days),
                                item.information.manufacturerInformation?.estimatedDelivery)
                        }
                        visibility =  View.VISIBLE
                    }

                    with(binding.priceTextView) {
                        text = PriceFormatter.format(item.information.displayPrice, 1)
                        setTextColor(ContextCompat.getColor(binding.root.context,
                            if (AppUtils.isAvailable(item))R.color.brand_green_dark else R.color.gray))
                    }

                    binding.stockImageView.visibility = if (item.isLastChange) View.VISIBLE else View.GONE

                    with(binding.stockTextView) {
                        // A pickup start that exists and is not yet past shows the collection
                        // date. A missing or past start falls back to the pickup status text.
                        if (item.pickupInterval.intervalStart != null && !PickupUtils.isPast(item.pickupInterval.intervalStart)) {
                            val fromDate = PickupUtils.formatDate(PickupUtils.parseDate(item.pickupInterval.intervalStart))
                            val template = binding.root.context.getString(R.string.discover_bucket_collection_in_certain_date)
                            text = String.format(template, fromDate)
                        } else {
                            text = AppUtils.getPickupStatus(binding.root.context, item, false)
                        }
                    }

                    binding.stockLayout.background = AppUtils.getCardBackground(binding.root.context, item, 8)

                    binding.itemIsNewView.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE

                    // The struck-through old price needs a non-null value with nonzero minor
                    // units. For example, a value of 0 minor units hides the view.
                    if (item.information.displayValue != null && item.information.displayValue!!.minorUnits != 0) {
                        binding.oldPriceTextView.text = PriceFormatter.format(item.information.displayValue, 1)
                        binding.oldPriceTextView.paintFlags = binding.oldPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        binding.oldPriceTextView.visibility = View.VISIBLE
                    } else {
                        binding.oldPriceTextView.visibility = View.GONE
                    }
                    
                    // Unavailable items fade the cover and its gradient to 40 percent opacity.
                    binding.ivStoreCoverImage.alpha = if (AppUtils.isAvailable(item)) 1f else 0.4f
                    binding.gradientView.alpha = if (AppUtils.isAvailable(item)) 1f else 0.4f

                    with(binding) {
                        val context = root.context
                        storeCard.visibility = View.VISIBLE
                        // Screen readers get one description that joins store, title, status,
                        // pickup, distance, sale price and regular value with "... " as pauses.
                        root.contentDescription = StringBuilder()
                            .append(item.store.storeNameAndBranch).append("... ")
                            .append(AppUtils.getItemTitle(context, item)).append("... ")
                            .append(AppUtils.getPickupStatus(context, item, true)).append("... ")
                            .append(PickupUtils.getPickupText(
                                context,
                                item.pickupInterval,
                                item.itemState, false))
                            .append("... ")
                            .append("${PriceFormatter.formatDistance(item.distance)}... ")
                            .append(String.format(context.getString(R.string.voice_over_sale_price), PriceFormatter.format(item.information.displayPrice, 1))).append("... ")
                            .append(String.format(context.getString(R.string.voice_over_regular_value), PriceFormatter.format(item.information.displayValue, 1))).append("... ")
                            .toString()
                        storeCard.setOnClickListener(ClickHandler(state, 2))

                        aboutButton.setOnClickListener { itemChangedCallback.onAboutClicked() }

                        // Reads the flag that onBindViewHolder set just before this bind.
                        moreItemsText.visibility = if (item.showAdditionalContentAfterLastItem) View.VISIBLE else View.GONE

                        // the tooltip is shown on the first item until the user dismisses it
                        aboutLayout.visibility = if (item.isFirstItem && AppSettings2.usersettings.getBoolean("${UserSession.instance.currentUser.userId}_showManufacturerItemToolTip", true)) View.VISIBLE else View.GONE

                    }
                }

                if (item == null) { // no item: hide the card, show the extra content and the tooltip
                    // This overwrites whatever visibility a previous row left on the recycled
                    // views, since the let block above was skipped.
                    binding.storeCard.visibility = View.GONE
                    binding.moreItemsText.visibility = View.VISIBLE
                    binding.aboutLayout.visibility = View.VISIBLE
                }
            }
        }

        override fun bindPlaceholder() {

        }

    }

    /**
     * Flags are written onto the item objects by position each time a row is bound, so they follow
     * the item's current position. For example, in a list of 2 with showAdditionalContent true,
     * position 1 gets true and position 0 gets false. In a list of 3, the last item gets false.
     */
    override fun onBindViewHolder(holder: ItemListAdapterBase.ViewHolderBase, i: Int) {
        // Positions whose view type is neither viewTypeItem nor 0 are left unbound.
        when (getItemViewType(i)) {
            viewTypeItem -> {
                (items?.get(i) as ManufacturerRow?)?.item?.isFirstItem  = i == 0
                // extra content follows the last item only in short lists
                (items?.get(i) as ManufacturerRow?)?.item?.showAdditionalContentAfterLastItem = if (i == items?.size?.minus(1)) items?.size!! < 3 && showAdditionalContent else false
                (holder as ItemViewHolder).bindItem(items?.get(i) as ManufacturerRow?)
            }
            0 -> holder.bindPlaceholder()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder =
        when (type) {
            viewTypeItem -> {
                val binding =  ListItemManufacturerBinding.inflate(LayoutInflater.from(parent.context))
                ItemViewHolder(binding, itemChangedCallback)
            }
            0 -> {
                val binding = RecyclerLoadingBinding.inflate(LayoutInflater.from(parent.context))
                ItemListAdapterBase.PlaceholderViewHolder(binding)
            }
            else -> error("view not set")
        }

}
