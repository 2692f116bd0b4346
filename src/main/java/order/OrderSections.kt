package order

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.order.RatingHandler
import app.order.reminder.CardBottomSheetFragment
import app.ui.RatingBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.OrderRatingItem
import utils.AppUtils

// The order screen's list sections that OrderActivity builds for ScreenObserver case 9 (the order
// info card is app.order.reminder.OrderStatusView, the pickup reminder is OrderReminderCard).

private fun OrderActivity.sectionText(textRes: Int, onClick: ((View) -> Unit)? = null) =
    TextView(this).apply {
        setText(textRes)
        val pad = AppUtils.dpToPx(16)
        setPadding(pad, pad / 2, pad, pad / 2)
        gravity = Gravity.CENTER_VERTICAL
        onClick?.let { click -> setOnClickListener { click(it) } }
    }

private fun OrderActivity.section(vararg views: View) = LinearLayout(this).apply {
    orientation = LinearLayout.VERTICAL
    views.forEach { addView(it) }
}

/**
 * The order's actions: the order info card's own cancel and need-help buttons (OrderStatusView keeps
 * driving them: cancel popup, help questions), moved into their own section under the card.
 */
class OrderActionsSection(activity: OrderActivity) : LinearLayout(activity) {
    init {
        orientation = VERTICAL
        val pad = AppUtils.dpToPx(16)
        setPadding(pad, 0, pad, 0)
        listOf(R.id.btnCancel to R.string.cancel_order_popup_positive_btn, R.id.btnNeedHelp to R.string.order_section_need_help).forEach { (id, text) ->
            // Looked up through the card's cache first, so the card still finds the button after the move.
            (activity.orderInfoController.findCachedView(id) as TextView).let {
                (it.parent as? ViewGroup)?.removeView(it)
                if (it.text.isNullOrEmpty()) it.setText(text)
                addView(it)
            }
        }
    }

    fun setCancelVisible(visible: Boolean) {
        findViewById<View>(R.id.btnCancel).visibility = if (visible) VISIBLE else GONE
    }
}

/** The pickup place on a map: opens the map app at the order's pickup location. */
fun orderMapSection(activity: OrderActivity): View = activity.section(
    activity.sectionText(R.string.order_section_show_map) {
        val position = activity.orderViewModel.orderLiveData().value?.pickupLocation?.latLngInfo ?: return@sectionText
        val uri = Uri.parse("geo:${position.latitude},${position.longitude}?q=${position.latitude},${position.longitude}")
        runCatching { activity.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
    }
)

/**
 * Rate the collected order: the rating card's stars (CardBottomSheetFragment) give the overall score, and
 * Submit opens the rating sheet with it, on its positive path from four stars; whatever it reports reloads the order.
 */
fun orderRatingSection(activity: OrderActivity): View = activity.section(
    CardBottomSheetFragment(activity, activity).apply {
        onSubmit = submit@{ rating, _ ->
            val order = activity.orderViewModel.orderLiveData().value ?: return@submit
            val listener = object : RatingHandler.Listener {
                override fun onRatingClosed(rated: Boolean, notFresh: Boolean) = activity.orderViewModel.refresh()
                override fun onPositiveRating(fiveStars: Boolean) = activity.orderViewModel.refresh()
            }
            val overall = OrderRatingItem(overall = OrderRatingItem.Score(rating))
            RatingBottomSheet(activity, order, overall, activity.lifecycleScope, listener, rating >= 4).show()
        }
    },
    activity.recommendationController
)

/** Items nearby the order's pickup place (OrderViewModel.loadItems): one row per item, opening it. */
class OrderRecommendations(private val activity: OrderActivity) : LinearLayout(activity) {
    init {
        orientation = VERTICAL
    }

    fun clear() = removeAllViews()

    fun setItems(items: List<Item>) {
        clear()
        if (items.isEmpty()) return
        addView(activity.sectionText(R.string.item_view_nearby_title))
        items.forEach { item ->
            addView(TextView(activity).apply {
                text = item.displayName ?: item.store.storeNameAndBranch
                val pad = AppUtils.dpToPx(16)
                setPadding(pad, pad / 4, pad, pad / 4)
                setOnClickListener {
                    activity.startActivity(Intent(activity, ItemViewActivity::class.java).putExtra("item_id", item.information.itemId))
                }
            })
        }
    }
}
