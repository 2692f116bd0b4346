/*
 * Shows one order, identified by the ORDERID intent extra, with a bottom sheet, a collect control
 * and list sections that follow the order's state. onCreate asks OrderViewModel to load the order
 * and then observes four things. The loading status shows or dismisses a popup, and each order
 * value redraws the info, time and header controllers. One-off actions go to OrderViewUpdater, and
 * recommendations fill their section. Views are looked up through findCachedView, which remembers
 * each id's view after the first lookup. A receiver registered in onStart and unregistered in
 * onDestroy makes the view model recompute on clock, date or zone changes, and onResume refreshes
 * the order and tracks the screen again.
 */
package com.app.tgtg.activities.orderview

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.launch

import orderscreen.BottomDialog
import orderscreen.OrderViewModel
import orderscreen.OrderStore
import orderscreen.OrderViewUpdater
import order.OrderActionsSection
import order.OrderRecommendations
import order.OrderSectionAdapter
import order.orderMapSection
import order.orderRatingSection

import app.order.reminder.CardBottomSheetFragment
import ordersections.OrderHeaderController
import app.order.reminder.OrderReminderCard
import app.order.reminder.OrderStatusView
import ordersections.OrderTimeController

import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone

import analytics.AnalyticsScreen
import analytics.Analytics as EventTrackingManager

import callbacks.BaseActivity

import app.support.ContactRequest
import app.ui.LoadingPopupWindow
import events.EventObserver
import extensions.onClick as setOnDebouncedClick
import settings.AppSettings as PrefDataSource
import utils.AnimatorEndListenerAdapter
import utils.AppUtils.dpToPx
import utils.AppUtils.setStatusBarColor as setupStatusBar

class OrderActivity : BaseActivity() {

    companion object {
        /**
         * Used as the alpha the collect view fades to, so the tap-to-collect view is fully
         * transparent before the order is redeemed.
         */
        const val INITIAL_STATE = 0

        @JvmStatic
        fun collectOrder(view: OrderActivity) {
            EventTrackingManager.track(AnalyticsScreen.ACTION_COLLECTION_ACTIVATED)
            // The order LiveData must already hold a value, or the `!!` throws. The id is read
            // now, before the 250 ms fade.
            val orderId = view.orderViewModel.orderLiveData().value!!.orderId
            (view.findCachedView(R.id.tapToCollectView) as LinearLayout).animate()
                .alpha(INITIAL_STATE.toFloat()).setDuration(250)
                .setListener(AnimatorEndListenerAdapter().apply {
                    // redeemOrder runs only when the fade has ended, using the id captured before
                    // animating.
                    onEnd = { view.orderViewModel.redeemOrder(orderId) }
                })
                .start()
        }
    }


    private var receiver = TimeChangeReceiver()
    /**
     * Guards both directions: onStart registers only once, and onDestroy unregisters only what was
     * registered.
     */
    private var receiverRegistered = false
    private var swipeActive = false
    private var tickTimer: CountDownTimer? = null
    var tooltipVisible = false
    /**
     * Maps view ids to views. A null lookup result is not stored, so the next call looks it up
     * again.
     */
    private val viewCache = LinkedHashMap<Int, View>()
    val lifecycleController by lazy { LoadingPopupWindow(this) }
    private var orderAdapter = BottomDialog()
    val orderInfoController by lazy { OrderStatusView(this) }
    val orderHeaderController by lazy { OrderHeaderController(this) }
    /**
     * The factory receives an OrderStore built on the application context, not on the activity.
     */
    val orderViewModel by viewModels<OrderViewModel> {
        OrderViewModel.Factory(
            OrderStore(
                applicationContext
            )
        )
    }
    private val notificationController by lazy { OrderReminderCard(this) }
    private val orderTimeController by lazy { OrderTimeController(this) }
    private val tooltipController by lazy { CardBottomSheetFragment(this, this) }

    private fun setProgressAnimation(start: Int, end: Int) {
        val animation = ValueAnimator.ofInt(start, end)
        animation.addUpdateListener {
            // Every animation frame writes the current value into the peek height. For example,
            // going from 300 to 0 shrinks the sheet to nothing over 250 ms.
            bottomsheetBehavior.peekHeight = it.animatedValue as Int
        }
        animation.duration = 250
        animation.start()
    }

    private fun collapseBottomSheet() {
        setProgressAnimation(bottomsheetBehavior.peekHeight, 0)
        // The 500 ms delay is longer than the 250 ms collapse animation, so the sheet is already
        // at 0 when the activity finishes.
        Handler().postDelayed({
            finishAfterTransition()
        }, 500)
    }

    fun openContactUs() {
        // Nothing is opened while no order has been loaded.
        val itemToSend = orderViewModel.orderLiveData().value ?: return
        val entryData =
            ContactRequest(itemToSend)
        val intent = Intent(this, ContactUsActivity::class.java)
        intent.putExtra("entryData", entryData)
        // Request code 1000 is the one onActivityResult matches.
        startActivityForResult(intent, 1000)
        overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    private var lastProgress = 0

    lateinit var bottomsheetBehavior: BottomSheetBehavior<View>

    private var maxProgress: Int = 0

    fun setRecyclerPadding() {
        (findCachedView(R.id.rvOrder) as RecyclerView).setPadding(dpToPx(16), 0, dpToPx(16), 0)
    }

    /**
     * Returns today's date in the default time zone at hour:minute:00. The millisecond field is
     * not set, so it keeps the current value: at 14:37:12.345, (18, 30) gives today at
     * 18:30:00.345.
     */
    fun getTimeForHourMinute(hour: Int, minute: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getDefault()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)

        return calendar.time
    }

    fun trackScreen(state: String?, swipeActive: Boolean) {
        // Returning on a null state also means the lateinit orderId is never read while no screen
        // state has been set, for example in onResume after a launch without an order id.
        if (state == null) return
        EventTrackingManager.track(
            AnalyticsScreen.SCREEN_ORDER, hashMapOf<String, Any>(
                "state" to state,
                "Swipe_Active" to swipeActive,
                "Notification_Enabled" to NotificationManagerCompat.from(this).areNotificationsEnabled(),
                "Order_Id" to orderId
            )
        )
    }

    var screenState: String? = null
    private var tooltipDismissed = false
    lateinit var orderId: String
    var orderState: OrderState? = null

    // ---- The order list's sections and the pickup state (ScreenObserver case 9 sets them per order state) ----
    val sectionAdapter = OrderSectionAdapter()
    val recommendationController by lazy { OrderRecommendations(this) }
    val orderInfoSection: View get() = orderInfoController
    val orderActionsSection by lazy { OrderActionsSection(this) }
    /**
     * This is a Lazy object, not a delegated property, so callers reach the view through `.value`.
     * mapSection and ratingSection work the same way.
     */
    val pickupSection = lazy<View> { notificationController }
    val mapSection = lazy { orderMapSection(this) }
    val ratingSection = lazy { orderRatingSection(this) }
    var isPickupStarted = false
    var isWaitingForPickup = true
    var canCollect = false
    var pickupTimer: CountDownTimer? = null
    var redeemTimer: CountDownTimer? = null

    /** The bottom sheet follows the state: collecting is offered only when it can be done; the screen is tracked. */
    fun updateStatus(state: String?, canCollect: Boolean) {
        (findCachedView(R.id.tapToCollectBtn) as Button).isEnabled = canCollect
        // Stored so the trackScreen call in onResume reports the latest collect state.
        swipeActive = canCollect
        trackScreen(state, swipeActive)
    }

    /** The order was just collected: the redeemer fades out, the list goes back to the top, then the finished order shows. */
    fun animateCollection() {
        (findCachedView(R.id.rvOrder) as RecyclerView).smoothScrollToPosition(0)
        (findCachedView(R.id.orderRedeemer) as OrderRedeemer).animate().alpha(0f).setDuration(250)
            .setListener(AnimatorEndListenerAdapter().apply {
                // Hiding the redeemer and showing the finished order both wait until the fade has
                // ended.
                onEnd = {
                    findCachedView(R.id.orderRedeemer)?.visibility = View.GONE
                    showOrderFinished()
                }
            }).start()
    }

    /** The order is over (collected, cancelled): the countdowns stop and nothing can be collected any more. */
    fun showOrderFinished() {
        pickupTimer?.cancel()
        redeemTimer?.cancel()
        pickupTimer = null
        // The timers are cancelled first and then dropped, so a later cancel through these fields
        // does nothing.
        redeemTimer = null
        isWaitingForPickup = false
        canCollect = false
        findCachedView(R.id.tapToCollectView)?.visibility = View.GONE
        // The `true` flag redraws the info section in its finished form, where the order observer
        // in onCreate passes `false`.
        orderViewModel.orderLiveData().value?.let { orderInfoController.setupView(it, true) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any touch while the tooltip shows starts fading it out and moving it 16 dp up. The flag
        // is cleared first, so later touches do not start it again. When the fade ends,
        // googlePlayCheckNeeded is set for the next onResume to read.
        if (tooltipVisible) {
            tooltipVisible = false
            (findCachedView(R.id.tooltip) as LinearLayout).animate().alpha(0f).yBy(-dpToPx(16).toFloat())
                .setDuration(250)
                .setListener(AnimatorEndListenerAdapter().apply {
                    onEnd = {
                        googlePlayCheckNeeded = true
                        findCachedView(R.id.tooltip)?.visibility = View.GONE
                    }
                })
        }
        // The touch still goes through normal dispatch, so the tap that hides the tooltip also
        // reaches its target.
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 1002 from the contact screen opened by openContactUs is passed on to this
        // activity's caller, and this screen closes as well.
        if (requestCode == 1000 && resultCode == 1002) {
            setResult(1002)
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView. Doing it afterwards makes
        // the framework throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setupStatusBar(this, R.color.background_beige)
        setContentView(R.layout.order_view_container)
        (findCachedView(R.id.tvToolbarTitle) as TextView).text = getString(R.string.order_toolbar_title)
        (findCachedView(R.id.ivToolbarBack) as ImageButton).setOnDebouncedClick {
            onBackPressed()
        }
        bottomsheetBehavior =
            BottomSheetBehavior.from(findCachedView(R.id.orderBottomSheet) as CoordinatorLayout)
        // Without the extra, the activity shows a toast and closes. None of the observers are
        // registered in that case and orderId stays unset.
        if (intent.hasExtra("ORDERID")) {
            orderId = intent.getStringExtra("ORDERID")!!
            orderViewModel.loadOrder(orderId)
            orderViewModel.statusLiveData.observe(this, Observer {
                when (it) {
                    OrderViewModel.State.Loading -> {
                        lifecycleController.showAtAnchor(window.decorView)
                    }
                    OrderViewModel.State.Loaded -> {
                        lifecycleController.dismissLoading()
                    }
                }
            })
            orderViewModel.orderLiveData().observe(this, Observer { order ->
                order?.let {
                    // Each emitted order redraws these three controllers. Null values are skipped.
                    orderInfoController.setupView(order, false)
                    orderTimeController.setupView(order)
                    orderHeaderController.setupView(order)
                }
            })
            orderViewModel.actionLiveData().observe(this, EventObserver(OrderViewUpdater(this)))
            setupBaseViews()
            orderViewModel.recommendations.observe(this, Observer { recommendationController.setItems(it) })
            applyWindowInsets()
        } else {
            Toast.makeText(this, R.string.error_no_order, Toast.LENGTH_LONG).show()
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is only registered once onStart has run
        if (receiverRegistered) {
            // Without the flag, unregistering a receiver that was never registered would throw
            // IllegalArgumentException.
            unregisterReceiver(receiver)
        }
        // Dismissed here so the loading popup's window does not outlive the activity.
        lifecycleController.dismiss()
    }

    private var expiryTimer: CountDownTimer? = null
    private var googlePlayCheckNeeded: Boolean = false

    override fun onResume() {
        super.onResume()
        // The notification card is redrawn with the current permission state only after the
        // tooltip has been hidden and the "_googlePlayAvailable" setting is true.
        if (googlePlayCheckNeeded && PrefDataSource.appsettings.getBoolean(
                "_googlePlayAvailable", false
            )
        ) {
            notificationController.setupView(
                NotificationManagerCompat.from(this).areNotificationsEnabled()
            )
        }
        // The order is refreshed on every resume, including the first one after onCreate.
        orderViewModel.refresh()
        trackScreen(screenState, swipeActive)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so this keeps the receiver from being
        // registered twice.
        if (receiverRegistered) return
        registerReceiver(receiver, IntentFilter().apply {
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
        })
        receiverRegistered = true
    }

    /**
     * Checks the cache first and then findViewById, storing a non-null result under its id.
     */
    fun findCachedView(resId: Int): View? = viewCache[resId] ?: findViewById<View>(resId)?.also { viewCache[resId] = it }

    /** The order's sections, bottom sheet and collect button follow its state (ScreenObserver kind 9). */
    private fun setupBaseViews() {
        orderViewModel.orderLiveData().observe(this, app.callbacks2.ScreenObserver(this, 9))
    }

    /** Animates the bottom sheet's peek height from [start] to [end] (250 ms). */
    fun adjustBottomSheet(start: Int, end: Int) = setProgressAnimation(start, end)

    inner class TimeChangeReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            Toast.makeText(context, "time change ${intent?.action}", Toast.LENGTH_SHORT).show()
            val viewModel = orderViewModel
            // The work runs in the view model's scope, so it continues after onReceive returns and
            // stops when the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.onTimeChanged()
            }
        }
    }
}
