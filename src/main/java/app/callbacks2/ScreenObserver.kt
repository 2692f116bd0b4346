/*
 * Routes each observed value to one screen-specific handler, chosen by the integer kind fixed at
 * construction, with target cast to that screen's type and value cast to the type the branch
 * expects. Kinds 0 through 12 each name one screen in their branch comment, and every other kind
 * is handled as the profile screen. Most branches forward the value or toggle a few views. The
 * item-details and order branches rebind whole layouts, start animations and timers, and persist
 * per-user flags in user settings. A kind paired with a target or value of another type fails at
 * the first cast inside its branch.
 */
package app.callbacks2

import analytics.Analytics as AnalyticsManager
import analytics.AnalyticsScreen
import analytics.ItemViewTracker
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.PhoneNumberUtils
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.ViewExtensions as ClickUtils
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FilterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity as OptInActivity // no OptInActivity exists or is started; the email opt-in screen is the closest
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderRedeemer
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemState
import com.app.tgtg.model.remote.order.OrderState
import app.itemdetails.ManufacturerListFragment as DetailsFragment
import details.ManufacturerBottomNavLayoutListener
import app.ui.ConfirmPopupBuilder as DialogBuilder
import app.callbacks2.EmbeddedCheckoutFragment as CheckoutFragment
import app.ui.SnackbarBuilder
import model.FilterState as FilterOptions
import app.discover.DiscoverFragment as EventFragment
import itemview.ItemBottomNavLayoutListener
import managers.AppConfigManager
import session.UserSession as UserManager
import map.MapPresenter
import notifications.RatingNotificationScheduler
import optin.PushAlertPositiveListener
import order.BottomSheetAnimationEndAction
import order.BottomSheetAnimationStartAction
import order.OrderDelayedAction
import order.OrderRedeemListener
import order.PickupCountDownTimer
import order.RedeemCountDownTimer
import order.TapToCollectClickListener
import order.TooltipAnimationEndAction
import order.UnredeemedCollectedListener
import order.UnredeemedNotCollectedListener
import payment.PaymentMethodFragment
import formatting.PriceFormatter
import settings.AppSettings as SettingsStore
import util.DateUtils
import utils.AnimationEndListenerAdapter as SimpleAnimationListener
import utils.AnimatorEndListenerAdapter as SimpleAnimatorListener
import utils.AppUtils as ViewUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * One instance serves one screen: target is the screen that receives updates and kind selects its
 * branch, so both must match the pairing used in onChanged for the casts to succeed.
 */
class ScreenObserver(val target: Any, val kind: Int) : Observer<Any?> {

    /**
     * Runs for every emission. The value is nullable here, but the branches for kinds 0, 1, 4, 10,
     * 11 and 12 cast it to a non-null type, so those observers need non-null emissions. Kinds 2
     * and 5 never read the value and react to the emission alone.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            // The value is an error from the checkout flow. A CancellationException is dropped, so
            // no dialog, step change or message follows; on the JVM this is also the type thrown
            // by coroutine cancellation.
            0 -> { // CheckoutFragment
                val self = target as CheckoutFragment
                val error = value as Throwable
                if (error !is CancellationException) {
                    // Recovery runs in this order: dismiss any loading dialog, re-enable buying,
                    // return to step 1, then show the error. requireContext throws if the fragment
                    // is detached, so this only works while it is attached.
                    self.loadingDialog?.dismissLoading()
                    self.setBuyEnabled(true)
                    self.goToStep(1)
                    val context = self.requireContext()
                    ViewUtils.showError(context, error)
                }
            }


            // The new filter state is handed to the activity unchanged.
            1 -> { // FilterActivity
                val self = target as FilterActivity
                self.onFiltersChanges(value as FilterOptions)
            }


            // The emitted value is not read; the item comes from the view model, and the !!
            // requires that item to be set before this observer fires.
            2 -> { // ItemViewActivity

                val self = target as ItemViewActivity

                val item = self.viewModel.item.value!!
                // Available items get a layout listener on the bottom bar. Unavailable items may
                // instead show the add-to-favorites tooltip.
                if (ViewUtils.isAvailable(item)) {
                    val bindingCaptured = self.binding
                    val bottomNav = bindingCaptured.bottomNav
                    bottomNav.viewTreeObserver.addOnGlobalLayoutListener(
                        ItemBottomNavLayoutListener(bottomNav, bindingCaptured, self)
                    )
                } else {
                    // isFav is true when the item is not yet a favorite, which is the only case
                    // where the tooltip is offered.
                    val isFav = !item.favorite
                    val now = System.currentTimeMillis()

                    // The tooltip shows at most once per user every seven days. The key includes
                    // the user id and defaults to 0, so a user who never saw it always passes.
                    // Example: a tooltip last shown three days ago gives about 259,200,000 ms,
                    // below the 604,800,000 ms limit, so it stays hidden.
                    if (isFav && now - SettingsStore.usersettings.getLong(
                            "${UserManager.instance.currentUser.userId}_addToFavoritesToolTipShownItemView",
                            0L
                        ) > TimeUnit.DAYS.toMillis(7)
                    ) {
                        // The timestamp is stored before the animation starts, so a second
                        // emission during the one-second start delay fails the seven-day check.
                        SettingsStore.usersettings
                            .edit()
                            .putLong(
                                "${UserManager.instance.currentUser.userId}_addToFavoritesToolTipShownItemView",
                                System.currentTimeMillis()
                            ).apply()

                        val bindingCaptured = self.binding
                        val favLayout = bindingCaptured.favoriteTooltip.toolTip
                        // Starts transparent and 20 px above its resting place so the animator can
                        // fade and slide it into position.
                        favLayout.apply {
                            alpha = 0f
                            translationY = -20f
                            visibility = View.VISIBLE
                        }
                        // After a 1000 ms delay the tooltip fades in and slides down over 400 ms;
                        // the end action then sets it to GONE.
                        favLayout.animate().apply {
                            duration = 400L
                            alpha(1f)
                            translationY(0f)
                            startDelay = 1000L
                            withEndAction {
                                favLayout.visibility = View.GONE
                            }
                        }.start()
                        // The early return below skips the tracking call at the end of the branch.
                        // Tracking is repeated here so that every path records exactly one
                        // item-view event per emission.
                        val source = self.viewModel.trackingOrigin
                        ItemViewTracker.trackItemView(ItemViewTracker.getInstance(self), item, source)
                        return
                    }
                    // Reached for unavailable items that are already favorites or whose tooltip
                    // was shown within seven days; the tooltip is kept hidden.
                    val bindingCaptured = self.binding
                    val favLayout = bindingCaptured.favoriteTooltip.toolTip
                    favLayout.visibility = View.GONE
                }
                // Every path that does not return early ends here with one tracking call using the
                // view model's origin.
                val source = self.viewModel.trackingOrigin
                ItemViewTracker.trackItemView(ItemViewTracker.getInstance(self), item, source)
            }

            // A null list returns before anything is stored, so the previous locations and markers
            // stay as they are.
            3 -> { // MapPresenter
                val self = target as MapPresenter
                val locationList = value as List<LatLngInfo>? ?: return
                // Locations are saved even when the map is not ready; in that case this branch
                // draws nothing.
                self.locations = locationList
                if (self.view.isMapReady) {
                    // Old markers are cleared first so the filtered set replaces them rather than
                    // adding to them.
                    self.clearMarkers()
                    val latLngInfoList = self.locations
                    val visibleRegion = self.view.bounds

                    // Keeps only points inside the visible rectangle, edges included. Example:
                    // with northeast (52, 14) and southwest (50, 12), a point at (51, 13) is kept,
                    // and one at (53, 13) is dropped because of its latitude.
                    val list = ArrayList<LatLngInfo>()
                    latLngInfoList?.forEach {
                        if (visibleRegion.northEast.latitude >= it.latitude &&
                            visibleRegion.southWest.latitude <= it.latitude &&
                            visibleRegion.northEast.longitude >= it.longitude &&
                            visibleRegion.southWest.longitude <= it.longitude
                        ) {
                            list.add(it)
                        }
                    }
                    self.view.setMarkerOnMap(list)
                }
            }


            // true opens the push-alert dialog, whose positive button is handled by
            // PushAlertPositiveListener. false closes the screen.
            4 -> { // OptInActivity
                val self = target as OptInActivity
                val result = value as Boolean
                if (result) {
                    DialogBuilder(self).apply {
                        setTitleRes(R.string.order_card_push_alert_title)
                        setMessageRes(R.string.order_card_push_alert_description)
                        setPositiveTextRes(R.string.order_card_push_alert_positive_btn)
                        positiveAction = PushAlertPositiveListener(self)
                        setNegativeTextRes(R.string.order_card_push_alert_negative_btn)
                        focusable = false
                        build()
                    }
                } else {
                    // overridePendingTransition must come right after finish to replace the exit
                    // animation. Here it uses R.anim.stay for the screen underneath and
                    // slide_out_from_top_to_bottom for this one.
                    self.finish()
                    self.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
                }
            }

            // Any emission closes the hosting activity's screen and the value is ignored.
            // requireActivity throws if the fragment is detached.
            5 -> { // EventFragment
                val self = target as EventFragment
                val mainActivity = self.requireActivity()
                ViewUtils.closeScreen(mainActivity)
            }

            6 -> { // PaymentMethodFragment
                val self = target as PaymentMethodFragment
                // The string, held as logoUrl, is written to valueText. binding!! requires the
                // fragment's view to exist, and a null string leaves the text empty.
                val logoUrl = value as String?
                self.binding!!.valueText.text = logoUrl
            }

            7 -> { // DetailsFragment
                val self = target as DetailsFragment
                // Same pattern as the previous branch: the string, held as nameOnCard, goes to
                // titleText and needs a live binding.
                val nameOnCard = value as String?
                self.binding!!.titleText.text = nameOnCard
            }

            8 -> { // ManufacturerItemDetailsActivity
                val self = target as ManufacturerItemDetailsActivity
                // A null item is ignored, leaving the previous binding on screen.
                val itemInfo = value as Item?
                itemInfo?.let {
                    val binding = self.binding
                    // Availability picks between two layouts. Available items show the stock
                    // label, a full-opacity cover and pickup times, and get the slide-in listener.
                    // Unavailable ones are dimmed to 40 % opacity, lose the time block and show
                    // the sold-out module bound to this item.
                    if (ViewUtils.isAvailable(itemInfo)) {
                        binding.tvStockLabelMnu.text = ViewUtils.getPickupStatus(self, itemInfo, true)
                        binding.tvStockLabelMnu.background = ViewUtils.getCardBackground(self, it, 12)
                        self.viewModel.isAvailable = true
                        binding.coverImageMnu.alpha = 1f
                        binding.timeInfoLayoutMnu.visibility = View.VISIBLE
                        // Once laid out, the reserve bar slides in.
                        binding.bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(
                            app.itemdetails.ScrollAndAnimateLayoutListener(binding.bottomNavMnu, binding, self)
                        )
                    } else {
                        self.onItemUnavailable()
                        // The listener for unavailable items receives only the bar and the
                        // binding, not the activity.
                        binding.bottomNavMnu.viewTreeObserver.addOnGlobalLayoutListener(
                            ManufacturerBottomNavLayoutListener(binding.bottomNavMnu, binding)
                        )
                        binding.bottomNavShadowMnu.visibility = View.VISIBLE
                        binding.bottomNavLayoutMnu.visibility = View.VISIBLE
                        binding.coverImageMnu.alpha = 0.4f
                        binding.timeInfoLayoutMnu.visibility = View.GONE
                        binding.soldOutViewMnu.visibility = View.VISIBLE
                        (binding.soldOutViewMnu as SoldOutStateModuleView).bind(itemInfo)
                    }

                    // The cover and the store logo are loaded from their current URLs into their
                    // image views through ViewUtils.loadImage.
                    val urlMainPicture =
                        itemInfo.information.coverPicture.currentUrl

                    ViewUtils.loadImage(
                        self,
                        urlMainPicture,
                        binding.coverImageMnu
                    )
                    val urlLogoPicture =
                        itemInfo.logoPicture.currentUrl
                    ViewUtils.loadImage(
                        self,
                        urlLogoPicture,
                        binding.ivStoreLogoMnu
                    )

                    // The same title is used for the page heading and the toolbar.
                    binding.tvItemNameMnu.text =
                        ViewUtils.getItemTitle(self, itemInfo)
                    binding.tvToolbarTitleMnu.text =
                        ViewUtils.getItemTitle(self, itemInfo)

                    // Items whose pickup starts on another day show the formatted date in the
                    // collection label. Items with no start, or a start today, fall back to the
                    // pickup status. Example: a start tomorrow is parsed to millis, formatted, and
                    // inserted into the date template.
                    binding.tvCollectionLabelMnu.text =
                        if (itemInfo.pickupInterval.intervalStart != null && !DateUtils.isToday(
                                itemInfo.pickupInterval.intervalStart
                            )
                        ) {
                            self.getString(R.string.discover_bucket_collection_in_certain_date).let {
                                String.format(
                                    it,
                                    DateUtils.formatDate(DateUtils.parseToMillis(itemInfo.pickupInterval.intervalStart))
                                )
                            }
                        } else ViewUtils.getPickupStatus(
                            self,
                            itemInfo,
                            true
                        )
                    // The stock label and this label get the same card background, built with
                    // argument 12.
                    binding.tvCollectionLabelMnu.background =
                        ViewUtils.getCardBackground(
                            self,
                            itemInfo,
                            12
                        )

                    // Gives 8 dp of horizontal and 4 dp of vertical padding around the label text,
                    // converted to pixels.
                    binding.tvCollectionLabelMnu.setPadding(
                        ViewUtils.dpToPx(8),
                        ViewUtils.dpToPx(4),
                        ViewUtils.dpToPx(8),
                        ViewUtils.dpToPx(4)
                    )
                    val isNew: Boolean = itemInfo.itemIsNew
                    // The new badge follows the item's itemIsNew flag.
                    binding.newLabelMnu.visibility = if (isNew) View.VISIBLE else View.GONE

                    // A null store name is shown as an empty string.
                    binding.tvStoreNameMnu.text = itemInfo.store.storeNameAndBranch ?: ""

                    // The price is brand green only for available items and gray otherwise.
                    binding.tvPriceMnu.text =
                        PriceFormatter.format(itemInfo.information.displayPrice, 1)
                    binding.tvPriceMnu.setTextColor(
                        ContextCompat.getColor(
                            self,
                            if (ViewUtils.isAvailable(itemInfo)) R.color.brand_green_dark else R.color.gray
                        )
                    )

                    // The struck-through old value is shown only when a display value exists and
                    // its minor units are non-zero. A zero or missing value hides the field.
                    if (itemInfo.information.displayValue != null) {
                        if (itemInfo.information.displayValue!!.minorUnits != 0) {
                            binding.tvOldPriceMnu.text =
                                PriceFormatter.format(itemInfo.information.displayValue, 1)
                            binding.tvOldPriceMnu.paintFlags =
                                binding.tvOldPriceMnu.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else {
                            binding.tvOldPriceMnu.visibility = View.GONE
                        }
                    } else {
                        binding.tvOldPriceMnu.visibility = View.GONE
                    }

                    // with(itemInfo) lets itemState and information below refer to the item, while
                    // the binding's views stay reachable through apply.
                    binding.apply {
                        with(itemInfo) {
                            // Items inactive today show only the closed text; all other states
                            // show the estimated delivery.
                            if (itemState == ItemState.INACTIVE_TODAY) {
                                collectTextMnu.text =
                                    self.getString(R.string.store_item_label_closed)
                                collectTextBoldMnu.visibility = View.GONE
                            } else {
                                var deliveryTime = self.getString(R.string.mnu_details_delivery_text)
                                // The estimated delivery from the manufacturer information fills
                                // the delivery template.
                                deliveryTime = String.format(
                                    deliveryTime,
                                    information.manufacturerInformation?.estimatedDelivery
                                )
                                // Text up to the first ':' is shown bold, the rest in the regular label
                                if (deliveryTime.indexOf(':') >= 0) {
                                    collectTextBoldMnu.visibility = View.VISIBLE
                                    // Example: a formatted text "Delivery: 3 days" puts
                                    // "Delivery:" in the bold view, colon included through the +1,
                                    // and " 3 days" in the regular one.
                                    collectTextBoldMnu.text =
                                        deliveryTime.substring(0, deliveryTime.indexOf(':') + 1)
                                    collectTextMnu.text =
                                        deliveryTime.substring(
                                            deliveryTime.indexOf(':') + 1,
                                            deliveryTime.length
                                        )
                                } else {
                                    // Without a colon, the whole text goes to the regular label
                                    // and the bold view is hidden.
                                    collectTextBoldMnu.visibility = View.GONE
                                    collectTextMnu.text = deliveryTime
                                }
                            }

                            // Margins are 16 dp left and right, 6 dp top and 0 bottom. Reassigning
                            // layoutParams makes the view lay out again with them.
                            val params =
                                timeInfoLayoutMnu.layoutParams as ViewGroup.MarginLayoutParams
                            val lateralPadding = ViewUtils.dpToPx(16)
                            val bottomSpacing = ViewUtils.dpToPx(6)

                            params.setMargins(
                                lateralPadding,
                                bottomSpacing,
                                lateralPadding,
                                ViewUtils.dpToPx(0)
                            )
                            timeInfoLayoutMnu.layoutParams = params
                        }
                    }

                    // The accessibility description is built from the view model's current item,
                    // not the emitted one, and is a single space when that item is null. Fields
                    // are joined with "... " in this order: store, title, status, pickup text,
                    // sale price, regular value.
                    binding.contentLayoutMnu.contentDescription = buildString {
                        val itemWithPriceDetails = self.viewModel.item.value
                        if (itemWithPriceDetails == null) {
                            append(" ")
                        } else {
                            append(itemWithPriceDetails.store.storeNameAndBranch)
                            append("... ")
                            append(ViewUtils.getItemTitle(self, itemWithPriceDetails))
                            append("... ")
                            append(ViewUtils.getPickupStatus(self, itemWithPriceDetails, true))
                            append("... ")
                            append(
                                DateUtils.getPickupText(
                                    self,
                                    itemWithPriceDetails.pickupInterval,
                                    itemWithPriceDetails.itemState,
                                    false
                                )
                            )
                            append("... ")
                            append(
                                String.format(
                                    self.getString(R.string.voice_over_sale_price),
                                    PriceFormatter.format(itemWithPriceDetails.information.displayPrice, 1)
                                )
                            )
                            append("... ")
                            append(
                                String.format(
                                    self.getString(R.string.voice_over_regular_value),
                                    PriceFormatter.format(itemWithPriceDetails.information.displayValue, 1)
                                )
                            )
                            append("... ")
                            // Logs the whole description built so far under the ItemViewPresenter
                            // tag.
                            Log.d("ItemViewPresenter", "builder: $this")
                        }
                    }

                    (binding.descriptionViewMnu as DescriptionModuleView).bindItem(itemInfo)
                    binding.packagingViewMnu.bind(itemInfo) // the item-info module of this layout
                }
            }

            // The order's state decides which sections, bottom sheet and screen result this
            // activity shows. Recommendations are cleared on every emission before anything else
            // happens.
            9 -> { // OrderActivity
                val self = target as OrderActivity
                val it = value as Order?
                self.recommendationController.clear()
                // A missing order or state shows a generic error toast and closes with the exit
                // transition; nothing else is bound.
                if (it?.state == null) {
                    Toast.makeText(self, R.string.generic_err_undefined_error, Toast.LENGTH_LONG)
                        .show()
                    self.finishAfterTransition()
                } else {
                    // Nearby recommendations are requested only when the pickup location has
                    // coordinates. The request asks for items with stock within radius 3.0 of that
                    // point and pickup from the current hour and minute until 24:00, first page,
                    // 20 per page. The user id must be non-null here.
                    it.pickupLocation?.latLngInfo?.let { position ->
                        val calendar = Calendar.getInstance()
                        val pickupEarliest = self.getTimeForHourMinute(
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE)
                        )
                        val pickupLatest = self.getTimeForHourMinute(24, 0)

                        self.orderViewModel.loadItems(
                            ListItemRequest.Builder()
                                .setUserId(UserManager.instance.currentUser.userId!!)
                                .setLocation(position)
                                .setRadius(3.0)
                                .setWithStockOnly(true)
                                .setPickupEarliest(pickupEarliest)
                                .setPickupLatest(pickupLatest)
                                .setPage(1)
                                .setPageSize(20)
                                .build()
                        )
                    }
                    // screenState holds the state's enum name in upper case, for example "ACTIVE".
                    // It is passed to updateStatus after the state branch ends.
                    self.sectionAdapter.order = it
                    self.screenState = it.state!!.name.uppercase()

                    // quantity!! requires the order to carry a quantity.
                    ViewUtils.bindOrderHeader(
                        self,
                        self.findViewById<TextView>(R.id.storeNameBottomSheet),
                        it.storeNameAndBranch,
                        self.findViewById<TextView>(R.id.tvBottomsheetItemName),
                        it.itemName,
                        it.quantity!!
                    )

                    // Despite its name, this is true only when an earlier emission already set
                    // orderState and the state now differs, that is, a transition seen while the
                    // screen is open. The first emission always leaves it false. Example: null
                    // then ACTIVE gives false; ACTIVE then REDEEMED gives true. The comparison
                    // must run before orderState is overwritten below.
                    var isFirstTimeLoaded = false

                    if (self.orderState != null && it.state != self.orderState) {
                        isFirstTimeLoaded = true
                    }

                    self.orderState = it.state


                    when (it.state) {
                        // Open orders show the info, actions and pickup sections, slide the bottom
                        // sheet up into place, and set up either the collect button or the pickup
                        // countdowns.
                        OrderState.NEW, OrderState.ACTIVE -> {
                            self.sectionAdapter.setSections(
                                listOf(
                                    self.orderInfoSection,
                                    self.orderActionsSection,
                                    self.pickupSection.value
                                )
                            )

                            self.findViewById<TextView>(R.id.tvBottomSheetQuantityLabel).text =
                                String.format(
                                    (self.getString(R.string.order_status_quantity)),
                                    it.quantity
                                )

                            // The sheet starts one sheet height below its position and moves to 0.
                            // The height is read when the animation is created, so a sheet not yet
                            // laid out has height 0 and does not visibly move. fillAfter keeps the
                            // final position after the 500 ms.
                            val animate = TranslateAnimation(
                                0f,
                                0f, // fromXDelta, toXDelta
                                self.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).height.toFloat(), // fromYDelta
                                0f // toYDelta
                            )
                            animate.apply {
                                duration = 500
                                fillAfter = true
                                interpolator = DecelerateInterpolator()
                                setAnimationListener(
                                    SimpleAnimationListener(
                                        BottomSheetAnimationStartAction(self),
                                        BottomSheetAnimationEndAction(self)
                                    )
                                )
                            }

                            // The animation starts after 500 ms and OrderDelayedAction runs after
                            // 1000 ms. Both handlers use the looper of the thread calling
                            // onChanged.
                            Handler().postDelayed({
                                self.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).startAnimation(animate)
                            }, 500)
                            Handler().postDelayed(OrderDelayedAction(self, 0), 1000)

                            // Both spans count from now to an interval start:
                            // completionUntilPickup to the redeem interval, pickUpInAtLeastOneHour
                            // to the pickup interval. Server time is used when ViewUtils reports a
                            // time offset, and device time otherwise. Example: a pickup starting
                            // two hours ahead gives 7,200,000 ms. Both intervals must be non-null.
                            val pickUpInAtLeastOneHour: Long
                            val completionUntilPickup: Long
                            if (ViewUtils.hasTimeOffset(self)) {
                                val millisTillNextDay =
                                    it.redeemInterval!!.run { DateUtils.parseToMillis(intervalStart) } - DateUtils.currentServerTimeMillis()
                                val millisTillPickUpStart =
                                    it.pickupInterval!!.run { DateUtils.parseToMillis(intervalStart) } - DateUtils.currentServerTimeMillis()
                                completionUntilPickup = millisTillNextDay
                                pickUpInAtLeastOneHour = millisTillPickUpStart
                            } else {
                                val millisTillNextDay =
                                    it.redeemInterval!!.run { DateUtils.parseToMillis(intervalStart) } - System.currentTimeMillis()
                                val millisTillPickUpStart =
                                    it.pickupInterval!!.run { DateUtils.parseToMillis(intervalStart) } - System.currentTimeMillis()
                                completionUntilPickup = millisTillNextDay
                                pickUpInAtLeastOneHour = millisTillPickUpStart
                            }

                            // Zero or negative time left means pickup has begun.
                            self.isPickupStarted = pickUpInAtLeastOneHour <= 0

                            // Sets the collapsed sheet height to 92 dp.
                            self.bottomsheetBehavior.setPeekHeight(ViewUtils.dpToPx(92))

                            val user = UserManager.instance
                            val orderViewTooltipSeenForUser = "${user.currentUser.userId}_orderViewTooltipSeen"
                            // This tooltip shows once per user ever, unlike the seven-day item
                            // tooltip. The flag is saved as soon as the animation is set up, so
                            // the tooltip does not come back even if the screen closes before it
                            // plays.
                            if (!SettingsStore.usersettings.getBoolean(
                                    orderViewTooltipSeenForUser,
                                    false
                                )
                            ) {
                                self.findViewById<LinearLayout>(R.id.tooltip).run {
                                    alpha = 0f
                                    visibility = View.VISIBLE
                                    // A ViewPropertyAnimator starts by itself on the next frame,
                                    // so no start() is needed. After 1500 ms the tooltip fades in
                                    // and moves 16 dp down over 250 ms, then
                                    // TooltipAnimationEndAction runs.
                                    animate()
                                        .alpha(
                                            1f
                                        )
                                        .yBy(ViewUtils.dpToPx(16).toFloat())
                                        .setDuration(250)
                                        .setListener(
                                            SimpleAnimatorListener(onEnd = TooltipAnimationEndAction(self, 1))
                                        )
                                        .setStartDelay(1500L)
                                }

                                // Set seen to true
                                val currentSeen =
                                    "${user.currentUser.userId}_orderViewTooltipSeen"
                                SettingsStore.usersettings
                                    .edit()
                                    .putBoolean(
                                        currentSeen,
                                        true
                                    )
                                    .apply()
                            }

                            // The map section goes in at index 2, between the actions and pickup
                            // sections. This happens only when pickup is more than 75 minutes away
                            // and the stored _googlePlayAvailable flag is true. Example: 80
                            // minutes is 4,800,000 ms, above 4,500,000, so the map is added.
                            if (pickUpInAtLeastOneHour > TimeUnit.MINUTES.toMillis(75) && SettingsStore.preferences().getBoolean(
                                    "_googlePlayAvailable",
                                    false
                                )
                            ) {
                                self.sectionAdapter.sections.add(
                                    2,
                                    self.mapSection.value
                                )
                                self.sectionAdapter.notifyItemInserted(3)

                            }

                            // Redeem button
                            val canCollect: Boolean
                            // Once pickup has begun, the help button shows, cancelling is hidden,
                            // and the collect button is enabled, wired and relabelled.
                            if (self.isPickupStarted) {
                                self.isWaitingForPickup = false
                                self.orderActionsSection.findViewById<TextView>(R.id.btnNeedHelp).visibility =
                                    View.VISIBLE
                                self.orderActionsSection.setCancelVisible(false)
                                self.findViewById<Button>(R.id.tapToCollectBtn).isEnabled = true
                                ClickUtils.onClick(
                                    self.findViewById<Button>(R.id.tapToCollectBtn),
                                    TapToCollectClickListener(self)
                                )
                                self.findViewById<Button>(R.id.tapToCollectBtn).text =
                                    self.getString(R.string.order_bottom_sheet_collection_tap_to_collect)
                                canCollect = true
                            } else {

                                // Before pickup, cancel shows when the order allows it, and the
                                // help button shows exactly when cancel does not.
                                self.orderActionsSection.setCancelVisible(it.canCancel())

                                self.orderActionsSection.findViewById<TextView>(R.id.btnNeedHelp).visibility =
                                    if (!it.canCancel()) View.VISIBLE else View.GONE

                                // Old timers are cancelled and cleared before new ones start, so a
                                // repeated emission does not leave an earlier countdown running.
                                // The pickup timer counts down to pickup start and the redeem
                                // timer to redeem start.
                                self.pickupTimer?.cancel()
                                self.redeemTimer?.cancel()
                                self.pickupTimer = null
                                self.redeemTimer = null
                                self.pickupTimer =
                                    PickupCountDownTimer(
                                        pickUpInAtLeastOneHour,
                                        self
                                    ).start()
                                self.redeemTimer =
                                    RedeemCountDownTimer(
                                        completionUntilPickup,
                                        self
                                    ).start()
                                canCollect = false
                            }
                            // The redeem listener is attached in both cases. canCollect is stored
                            // afterwards for updateStatus.
                            self.findViewById<OrderRedeemer>(R.id.orderRedeemer)
                                .setRedeemListener(
                                    OrderRedeemListener(self)
                                )
                            self.canCollect = canCollect
                        }

                        // Finished orders show the rating section. A transition into this state
                        // also schedules a rating reminder and sets the screen result.
                        OrderState.COMPLETED, OrderState.REDEEMED -> {
                            if (isFirstTimeLoaded) {
                                // The scheduler is a shared singleton created on first use with
                                // this activity. Later emissions reuse whatever instance and
                                // context already exist.
                                if (RatingNotificationScheduler.instance == null) {
                                    RatingNotificationScheduler.instance = RatingNotificationScheduler(self)
                                }
                                val scheduler = RatingNotificationScheduler.instance!!
                                if (UserManager.instance.currentUser.wantsPushNotifications()) {
                                    // The default lenient SimpleDateFormat, set to UTC, parses
                                    // "00:90:00" by rolling 90 minutes over into 01:30. That gives
                                    // 5,400,000 ms from the epoch, the 90-minute delay.
                                    val format: DateFormat = SimpleDateFormat("HH:mm:ss")
                                    format.timeZone = TimeZone.getTimeZone("UTC")
                                    // Rating reminder 90 minutes from now, moved to the next day's
                                    // rating window start when that moment is outside the window
                                    val delay = "00:" + 90.toString() + ":" + "0" + 0
                                    if (delay.isNotEmpty()) {
                                        val purchaseRatingStart = AppConfigManager.instance.config.purchaseRatingStart
                                        val purhaseRatingEnd = AppConfigManager.instance.config.purhaseRatingEnd
                                        // Any failure in parsing or scheduling is swallowed by the
                                        // empty catch. The rest of the branch still runs, but no
                                        // reminder is set.
                                        try {
                                            val now = Calendar.getInstance()
                                            val start = now.clone() as Calendar
                                            // The rating window bounds come from config strings
                                            // read as hours at positions 0–1 and minutes at 3–4.
                                            // They are placed on today's date with seconds zeroed;
                                            // a null or shorter string throws and is caught below.
                                            start.set(Calendar.HOUR_OF_DAY, purchaseRatingStart!!.substring(0, 2).toInt())
                                            start.set(Calendar.MINUTE, purchaseRatingStart.substring(3, 5).toInt())
                                            start.set(Calendar.SECOND, 0)
                                            val startTime = start.time
                                            val end = now.clone() as Calendar
                                            end.set(Calendar.HOUR_OF_DAY, purhaseRatingEnd!!.substring(0, 2).toInt())
                                            end.set(Calendar.MINUTE, purhaseRatingEnd.substring(3, 5).toInt())
                                            end.set(Calendar.SECOND, 0)
                                            val endTime = end.time
                                            // notifyAt is now plus 90 minutes, and triggerDelay
                                            // starts as the plain 90 minutes.
                                            val notifyAt = now.clone() as Calendar
                                            val date = Date()
                                            date.time = System.currentTimeMillis() + format.parse(delay)!!.time
                                            notifyAt.time = date
                                            val notifyTime = notifyAt.time
                                            val delayDate = Date()
                                            delayDate.time = format.parse(delay)!!.time
                                            var triggerDelay = delayDate.time
                                            // A reminder that falls outside today's window moves
                                            // to tomorrow's window start. Example: with a
                                            // 10:00–20:00 window and now 19:00, the reminder lands
                                            // at 20:30, after the end. The delay becomes tomorrow
                                            // 10:00 minus now, 15 hours.
                                            if (notifyTime.before(startTime) || notifyTime.after(endTime)) {
                                                val nextStart = start.clone() as Calendar
                                                nextStart.add(Calendar.DATE, 1)
                                                triggerDelay = nextStart.timeInMillis - now.timeInMillis
                                            }
                                            val description =
                                                scheduler.context.getString(R.string.order_rating_notification_description)
                                            // The header names the store when known and uses the
                                            // generic header otherwise.
                                            val header = if (it.storeName != null) {
                                                String.format(
                                                    scheduler.context.getString(R.string.order_rating_notification_header_with_name),
                                                    it.storeName
                                                )
                                            } else {
                                                scheduler.context.getString(R.string.order_rating_notification_header_no_name)
                                            }
                                            // The trigger is expressed on the
                                            // SystemClock.elapsedRealtime clock, which counts from
                                            // boot rather than wall-clock time.
                                            scheduler.schedule(
                                                scheduler.buildNotification(header, description, it),
                                                SystemClock.elapsedRealtime() + triggerDelay
                                            )
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                            }

                            // A changed collection time or state plays the collection animation.
                            // Otherwise the list scrolls to the top, the redeemer fades out over
                            // 250 ms and is then set GONE, and the finished view is shown.
                            val timeHasChanged =
                                it.hasCollectionTimeChanged || it.hasCollectionStateChanged

                            self.sectionAdapter.setSections(
                                listOf(
                                    self.orderInfoSection,
                                    self.orderActionsSection,
                                    self.ratingSection.value
                                )
                            )


                            if (timeHasChanged)
                                self.animateCollection()

                            else {
                                self.findViewById<RecyclerView>(R.id.rvOrder).scrollToPosition(0)
                                self.findViewById<OrderRedeemer>(R.id.orderRedeemer)
                                    .animate()
                                    .alpha(
                                        0f
                                    )
                                    .setDuration(250)
                                    .setListener(
                                        SimpleAnimatorListener().apply {
                                            onEnd = {
                                                self.findViewById<OrderRedeemer>(R.id.orderRedeemer).visibility =
                                                    View.GONE
                                            }
                                        }
                                    )
                                    .start()


                                self.showOrderFinished()
                            }


                            // Only on a transition does the caller receive result 130 with the
                            // order id and REDEEMED. REDEEMED is sent for COMPLETED orders as
                            // well.
                            if (isFirstTimeLoaded) {
                                val intent = Intent()
                                intent.putExtra("orderId", self.orderId)
                                intent.putExtra("orderState", OrderState.REDEEMED)
                                self.setResult(
                                    130,
                                    intent
                                )
                            }
                            // Finished orders cannot be collected.
                            self.canCollect = false
                        }

                        // All three cancellation states share a layout of info and actions. The
                        // sheet slides out only on a transition; otherwise it is simply hidden.
                        OrderState.CANCELED, OrderState.CANCELED_BY_MERCHANT, OrderState.REFUNDED_OR_CANCELLED -> {
                            self.sectionAdapter.setSections(listOf(self.orderInfoSection, self.orderActionsSection))
                            if (isFirstTimeLoaded) {
                                // The sheet moves down by 1.2 times its height over 500 ms; for
                                // example, a 300 px sheet drops 360 px. Posting to the view starts
                                // the animation from the view's message queue.
                                val animate = TranslateAnimation(
                                    0f,
                                    0f,
                                    0f,
                                    (self.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).height * 1.2).toFloat()
                                )
                                animate.apply {
                                    duration = 500
                                    fillAfter = true
                                }

                                self.findViewById<CoordinatorLayout>(R.id.orderBottomSheet)
                                    .post {
                                        self.findViewById<CoordinatorLayout>(R.id.orderBottomSheet)
                                            .startAnimation(animate)
                                    }

                                // After the 500 ms slide the sheet is set GONE, so it is no longer
                                // laid out or drawn.
                                Handler().postDelayed(
                                    {
                                        self.findViewById<CoordinatorLayout>(
                                            R.id.orderBottomSheet
                                        ).visibility =
                                            View.GONE
                                    }, 500
                                )

                                // Result 123 carries REFUNDED_OR_CANCELLED for all three
                                // cancellation states.
                                val intent = Intent()
                                intent.putExtra("orderId", self.orderId)
                                intent.putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED)
                                self.setResult(
                                    123,
                                    intent
                                )
                            } else {
                                self.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).visibility =
                                    View.GONE
                            }
                            self.findViewById<RecyclerView>(R.id.rvOrder).scrollToPosition(0)
                            self.showOrderFinished()
                        }

                        // Unredeemed orders hide the sheet and ask, in a non-cancelable dialog,
                        // whether the order was collected. The two buttons go to
                        // UnredeemedCollectedListener and UnredeemedNotCollectedListener.
                        OrderState.UNREDEEMED -> {
                            self.sectionAdapter.setSections(
                                listOf(
                                    self.orderInfoSection,
                                    self.orderActionsSection
                                )
                            )
                            self.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).visibility =
                                View.GONE
                            DialogBuilder(self).apply {
                                setTitleRes(R.string.order_status_unredeemed_popup_title)
                                val stringBuilder = SpannableStringBuilder()
                                stringBuilder.append(self.getString(R.string.order_status_unredeemed_popup_content) + " \n\n")
                                val bold =
                                    StyleSpan(Typeface.BOLD)
                                // start is taken before the store name and pickup time are
                                // appended. The bold span therefore covers exactly that part, not
                                // the lead text or the question added after it.
                                val start = stringBuilder.length
                                stringBuilder.append(
                                    "${it.storeName}\n " +
                                        DateUtils.formatPickupTime(self, it.pickupInterval?.intervalStart)
                                )
                                stringBuilder.setSpan(
                                    bold,
                                    start,
                                    stringBuilder.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                stringBuilder.append("\n\n" + self.getString(R.string.order_status_unredeemed_popup_question))
                                // The builder is copied into an immutable SpannedString that
                                // becomes the dialog message.
                                message = SpannedString(stringBuilder)
                                setPositiveTextRes(R.string.order_status_unredeemed_popup_collected_positive)
                                positiveAction = UnredeemedCollectedListener(self)
                                setNegativeTextRes(R.string.order_status_unredeemed_popup_collected_negative)
                                negativeAction = UnredeemedNotCollectedListener(self)
                                cancelable = false
                                build()
                            }

                            // Tracked as the unredeemed prompt screen each time this state is
                            // emitted.
                            AnalyticsManager.instance.track(
                                AnalyticsScreen.SCREEN_UNREDEEMED_PROMPT
                            )
                        }

                        // For not-collected orders the sheet is hidden and result 131 is set with
                        // NOT_COLLECTED on every emission, not only on transitions.
                        OrderState.NOT_COLLECTED -> {
                            self.sectionAdapter.setSections(
                                listOf(
                                    self.orderInfoSection,
                                    self.orderActionsSection
                                )
                            )
                            self.findViewById<CoordinatorLayout>(R.id.orderBottomSheet).visibility =
                                View.GONE
                            val intent = Intent()
                            intent.putExtra("orderId", self.orderId)
                            intent.putExtra("orderState", OrderState.NOT_COLLECTED)
                            self.setResult(131, intent)
                        }

                        else -> {
                        }
                    }
                    // canCollect keeps its previous value in states that do not assign it, such as
                    // UNREDEEMED and NOT_COLLECTED.
                    self.updateStatus(self.screenState, self.canCollect)

                    // A new LinearLayoutManager with orientation 1, which is VERTICAL, and the
                    // section adapter are attached on every emission that gets this far.
                    self.findViewById<RecyclerView>(R.id.rvOrder).apply {
                        val lm = LinearLayoutManager(self)
                        lm.orientation = 1
                        layoutManager = lm
                        adapter = self.sectionAdapter
                    }
                }
            }

            // true finishes the screen after two seconds on the main looper; false does nothing.
            10 -> { // PurchaseSuccessActivity
                val self = target as PurchaseSuccessActivity
                val result = value as Boolean
                if (result) {
                    Handler(Looper.getMainLooper()).postDelayed({ self.finish() }, 2000L)
                }
            }

            // The new preferences are forwarded unchanged.
            11 -> { // RecommendationActivity
                val self = target as RecommendationActivity
                val preferences = value as UserItemPreferences
                self.onPreferencesChanged(preferences)
            }

            // The value pairs a success flag with a number passed to cardAdapter.remove; for
            // example, (true, 2) passes 2. On success, the empty state shows only if an adapter
            // exists and has no items left, then a card-removed snackbar appears. On failure, a
            // generic error toast appears.
            12 -> { // PaymentDetailActivity
                val self = target as PaymentDetailActivity
                val status = value as Pair<*, *>
                if (status.first as Boolean) {
                    self.cardAdapter?.remove((status.second as Number).toInt())
                    val adapter = self.cardAdapter
                    self.showEmptyState(adapter != null && adapter.adapterItemCount == 0)
                    SnackbarBuilder(self).apply {
                        setMessageRes(R.string.payment_method_snack_card_removed)
                        session = self
                        show()
                    }
                } else self.showToast(R.string.payment_methods_toast_unknown_error)
            }

            else -> { // ProfileActivity
                // Covers every kind not listed above. A null user is ignored. Otherwise the fields
                // are read from the view model's current user data rather than from the emitted
                // value.
                val self = target as ProfileActivity
                val userData = value as UserData?
                userData?.let {
                    self.binding.run {
                        self.viewModel
                        tvVersion.text = "22.8.10 (861)"

                        val name = self.viewModel.userData.value?.name
                        // A null or blank name shows the profile_edit_name_optional string,
                        // lower-cased in the default locale and wrapped in parentheses.
                        itemName.setSubTitle(
                            if (name == null || name.isBlank()) {
                                val optional = self.resources.getString(R.string.profile_edit_name_optional)
                                "(" + optional.lowercase(Locale.getDefault()) + ")"
                            } else {
                                self.viewModel.userData.value?.name
                            }
                        )

                        itemEmail.setSubTitle(self.viewModel.userData.value?.email)

                        val model = self.viewModel
                        // The phone subtitle joins "+", the country code and the number, with
                        // every "+" stripped from both parts first. The result is formatted for
                        // the user's country ISO. The code comes from user data, or else from the
                        // session's suggestion. Example: code "+45" and number "+12345678" give
                        // "+4512345678" before formatting. A missing number gives an empty
                        // subtitle.
                        itemPhone.setSubTitle(
                            if (model.userData.value?.phoneNumber != null) {
                                val countryCode = if (model.userData.value?.phoneCountryCode != null) {
                                    model.userData.value?.phoneCountryCode
                                } else {
                                    model.userSession.appSettings().phoneCountryCodeSuggestion
                                }
                                val number = model.userData.value?.phoneNumber!!.replace("+", "")
                                PhoneNumberUtils.formatNumber(
                                    "+" + (countryCode?.replace("+", "") ?: "") + number,
                                    model.userData.value?.countryIso
                                )
                            } else ""
                        )

                        val countryModel = self.viewModel
                        // The country subtitle is the display name of the user's country ISO in
                        // the default locale. Any exception, such as from a null code, falls back
                        // to country_unknown.
                        itemCountry.setSubTitle(
                            try {
                                Locale("", countryModel.userSession.userData().countryIso)
                                    .displayCountry
                            } catch (e: Exception) {
                                self.getString(R.string.country_unknown)
                            }
                        )
                    }
                }
            }
        }
    }
}
