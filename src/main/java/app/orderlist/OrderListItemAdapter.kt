/*
 * Binds one order per row inside a month's nested list and styles each row by the order's state.
 * Each bind first resets the common parts of the row: the logo, the purchased-on text, hidden
 * value and detail texts, and a 6dp top margin. The when on order.state then sets the border, the
 * status icon, which texts show and, for redeemed orders, the rating stars. The card gets a click
 * listener built from this adapter and the current order, and ItemViewHolder only carries the
 * generated binding.
 */
package app.orderlist

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderItemBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import java.text.ParseException
import utils.AppUtils
import utils.PickupUtils

internal class OrderListItemAdapter(
    private val itemList: List<Order>,
    val itemClickCallback: OrderCallback
) : RecyclerView.Adapter<OrderListItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflating against parent with attachToRoot false gives the row RecyclerView's layout
        // params without adding it to the parent; RecyclerView attaches the row itself.
        val binding: OrderItemBinding = DataBindingUtil.inflate(inflater, R.layout.order_list_item_new, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val order = itemList[position]
        val binding = holder.binding

        // The five star views in display order; the REDEEMED branch fills them from overallRating.
        val starImages = listOf(binding.imageOne, binding.imageTwo, binding.imageThree, binding.imageFour, binding.imageFive)

        binding.labelText.text = order.storeNameAndBranch

        // Holders are reused, so the image is cleared before loading; otherwise a recycled row
        // would keep the previous order's logo while the new one loads. The item logo is preferred
        // over the store logo.
        AppUtils.resetImage(binding.iconImage)
        // The row's context must be an Activity, or this cast throws ClassCastException.
        AppUtils.loadImage(binding.root.context as Activity, order.itemLogo?.currentUrl ?: order.storeLogo?.currentUrl, binding.iconImage)

        // If the purchase time cannot be parsed, the label shows the raw timeOfPurchase string
        // instead and the error is logged.
        try {
            binding.countText.text = String.format(binding.root.context.getString(R.string.order_list_item_label_purchased_on),
                PickupUtils.formatDate(binding.root.context, order.timeOfPurchase))
        } catch (e: ParseException) {
            binding.countText.text = String.format(binding.root.context.getString(R.string.order_list_item_label_purchased_on), order.timeOfPurchase)
            AppUtils.logError(e)
        }

        // These defaults are set on every bind because a reused holder keeps whatever the last
        // order's branch set. ACTIVE turns valueText back on and raises the margin to 16dp.
        binding.valueText.visibility = View.GONE
        binding.detailText.visibility = View.GONE
        (binding.cardView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = AppUtils.dpToPx(6)

        when (order.state) {
            OrderState.ACTIVE -> {
                binding.iconImage.background = ContextCompat.getDrawable(binding.root.context, R.drawable.order_list_grey_border_circle_bg)
                binding.arrowImage.setImageResource(R.drawable.order_list_status_reserved)
                binding.contentLayout.visibility = View.GONE
                // An ACTIVE order needs a non-null pickupInterval: the date line accepts null, but
                // the two !! time lookups throw NullPointerException.
                val date = PickupUtils.formatDate(binding.root.context, order.pickupInterval?.intervalStart)
                binding.subtitleText.text = String.format(
                    binding.root.context.getString(R.string.order_status_collect_info_certain_date),
                    date,
                    PickupUtils.formatTime(binding.root.context, order.pickupInterval!!.intervalStart),
                    PickupUtils.formatTime(binding.root.context, order.pickupInterval!!.intervalEnd)
                )
                binding.subtitleText.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
                binding.detailText.visibility = View.GONE
                binding.valueText.visibility = View.VISIBLE
                (binding.cardView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = AppUtils.dpToPx(16)

            }
            OrderState.REDEEMED -> {
                binding.iconImage.background =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.order_list_green_border_circle_bg)
                binding.arrowImage.setImageResource(R.drawable.order_list_status_collected)
                binding.contentLayout.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.GONE
                binding.titleText.visibility = View.GONE

                if (order.isRated && order.overallRating != null) {
                    starImages.forEachIndexed { index, imageView ->
                        val starResID = if (index < order.overallRating!!)
                            R.drawable.order_list_star_selected
                        else
                            R.drawable.order_list_star_deselected
                        imageView.setImageResource(starResID)
                    }
                } else {
                    // Unrated orders, and rated ones with no overallRating, show all five stars
                    // deselected.
                    starImages.forEach { imageView ->
                        imageView.setImageResource(R.drawable.order_list_star_deselected)
                    }
                }

            }
            OrderState.REFUNDED_OR_CANCELLED -> {
                binding.iconImage.background = ContextCompat.getDrawable(binding.root.context, R.drawable.order_list_red_border_circle_bg)
                binding.arrowImage.setImageResource(R.drawable.order_list_status_cancelled)
                binding.contentLayout.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                try {
                    // Replaces the purchased-on text set above with a cancelled-on label built
                    // from the same timeOfPurchase, with the same raw-string fallback on
                    // ParseException.
                    binding.countText.text = String.format(binding.root.context.getString(R.string.order_list_item_label_cancelled_on),
                        PickupUtils.formatDate(binding.root.context, order.timeOfPurchase))
                } catch (e: ParseException) {
                    binding.countText.text = String.format(binding.root.context.getString(R.string.order_list_item_label_cancelled_on), order.timeOfPurchase)
                    AppUtils.logError(e)
                }
            }

            OrderState.UNREDEEMED -> {
                binding.iconImage.background = ContextCompat.getDrawable(binding.root.context, R.drawable.order_list_red_border_circle_bg)
                binding.arrowImage.setImageResource(R.drawable.order_list_status_unredeemed)
                binding.contentLayout.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
                binding.detailText.visibility = View.GONE
            }
            OrderState.NOT_COLLECTED -> {
                binding.iconImage.background = ContextCompat.getDrawable(binding.root.context, R.drawable.order_list_grey_border_circle_bg)
                // NOT_COLLECTED uses the same status icon as UNREDEEMED but a grey border, and
                // shows detailText instead of titleText.
                binding.arrowImage.setImageResource(R.drawable.order_list_status_unredeemed)
                binding.contentLayout.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                binding.detailText.visibility = View.VISIBLE
            }
            else -> {
                // Any state not matched above, including null, is only logged and gets no state
                // styling.
                Log.d("OrderListItemAdapter", "Orderstate is null")
            }
        }
        // The listener is replaced on every bind, so a reused card's listener holds the order now
        // bound, not the previous one.
        binding.cardView.setOnClickListener(OrderClickListener(this, order))
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class ItemViewHolder internal constructor(internal val binding: OrderItemBinding) : RecyclerView.ViewHolder(binding.root)
}
