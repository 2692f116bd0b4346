/*
 * Shows a reminder card whose image, texts and button depend on whether the app may post
 * notifications. The init block reads that state once, inflates the layout and fills it through
 * setupView. When notifications are off, the button opens a confirm popup whose positive action is
 * OpenNotificationSettings. Child views are looked up through findCachedView, which memoizes
 * findViewById results.
 */
package app.order.reminder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.Analytics
import analytics.AnalyticsScreen
import extensions.onClick as setOnViewClickListener
import app.ui.ConfirmPopupBuilder
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

class OrderReminderCard(context: Context) : BaseCardView(context) {

    var viewCache = mutableMapOf<Int, View>()

    init {
        val isPushEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // The layout must be inflated before setupView, since findCachedView searches this view's
        // children.
        View.inflate(context, R.layout.order_collection_reminder_card, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setupView(isPushEnabled)
    }

    /**
     * Each branch sets the image, both texts and the button visibility, so calling this again
     * fully switches the card's state.
     */
    fun setupView(isPushEnabled: Boolean) {
        if (isPushEnabled) {
            (findCachedView(R.id.image) as ImageView).setImageResource(2131231051)
            (findCachedView(R.id.title) as TextView).setText(R.string.order_card_push_enabled_title)
            (findCachedView(R.id.description) as TextView).setText(R.string.order_card_push_enabled_description)
            (findCachedView(R.id.btnPositive) as Button).visibility = View.GONE
        } else {
            (findCachedView(R.id.image) as ImageView).setImageResource(2131231050)
            (findCachedView(R.id.title) as TextView).setText(R.string.order_card_push_disabled_title)
            (findCachedView(R.id.description) as TextView).setText(R.string.order_card_push_disabled_description)
            (findCachedView(R.id.btnPositive) as Button).visibility = View.VISIBLE
            (findCachedView(R.id.btnPositive) as Button).setOnViewClickListener {
                // Asks the user to enable notifications in the system settings
                val popup = ConfirmPopupBuilder(context as Activity)
                // The card's context must be an Activity, or the cast just above throws
                // ClassCastException when the button is clicked.
                popup.setTitleRes(R.string.order_card_push_alert_title)
                popup.setMessageRes(R.string.order_card_push_alert_description)
                popup.setPositiveTextRes(R.string.order_card_push_alert_positive_btn)
                // The card is passed so the action can use its context to start the settings
                // Activity.
                popup.positiveAction = OpenNotificationSettings(this)
                popup.setNegativeTextRes(R.string.order_card_push_alert_negative_btn)
                popup.allCaps = false
                popup.build()
                Analytics.track(AnalyticsScreen.SCREEN_ORDER_NOTIFICATION_ALERT)
            }
        }
    }

    override fun bind(order: Order?) {
        setOrder(order)
    }

    /**
     * Returns null if the id is absent, and such misses are not cached; the casts in setupView
     * throw on null, so the layout must contain all four ids.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
