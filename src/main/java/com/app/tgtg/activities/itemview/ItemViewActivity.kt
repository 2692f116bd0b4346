/*
 * Shows one item's detail screen and hosts the checkout and payment flows started from it.
 * onCreate inflates the layout and looks up every required child into an ItemDetailBinding. It
 * then subscribes observers to the view model's LiveData, wires the buttons and asks the view
 * model to load the item; onItemLoaded later fills the views from that item. Payment results from
 * activity results, new intents, provider selection and the Braintree Google Pay, Venmo and 3-D
 * Secure listener callbacks go to the payment sheet found under the tag "EmbeddedPaymentFragment".
 * They are dropped when no such sheet exists. Checkout sheets are shown under the tag "CHECKOUT".
 */
package com.app.tgtg.activities.itemview

import analytics.AnalyticsScreen as AnalyticsEvent
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.callbacks.DispatchingListener
import app.callbacks2.ActionClickListener
import app.callbacks2.EmbeddedCheckoutFragment as CheckoutDialog
import app.callbacks2.ScreenStateObserver as ItemChangedCallback
import app.callbacks2.PaymentSheetFragment as PaymentFragment
import app.callbacks2.ScreenObserver
import app.callbacks2.ViewStateObserver
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleView
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.ThreeDSecureListener as a3_2
import com.braintreepayments.api.GooglePayListener as e1_2
import com.braintreepayments.api.VenmoListener as i4_2
import app.databinding.ItemDetailBinding
import app.itemview.animations.ClickHandler
import itemview.HeightUpdateListener
import app.itemview.animations.InjectableActivity
import app.itemview.animations.MotionTransitionEndAction
import app.itemview.animations.MotionTransitionStartAction
import app.itemview.animations.ActionClickListener as ViewClickHandler
import kotlinx.coroutines.launch
import app.callbacks2.ScreenStateObserver
import app.observers.ObserverDispatcher
import paymentflow.PaymentListener as PaymentSheetListener
import settings.AppSettings
import subscribers.MultiTargetObserver
import tooltip.FavoriteTooltipBinding
import app.ui.DialogFragmentHost
import app.ui.LoadingOverlay
import app.ui.LoadingPopupWindow
import app.ui.WaitForThirdPartyFragment
import common.ItemTextUtils as ItemTexts
import utils.AppUtils
import utils.PickupUtils
import formatting.PriceFormatter
import app.navigation.MainDestination
import utils.TransitionListenerAdapter
import views.ViewFinder

/**
 * Besides the dialog-host, provider-selection and payment-sheet listeners, the activity implements
 * three Braintree listener interfaces imported under short aliases. Each of those callbacks does
 * nothing but look up the payment sheet by tag and hand it the nonce, result or error.
 */
class ItemViewActivity : InjectableActivity(), DialogFragmentHost.Listener, WaitForThirdPartyFragment.ProviderSelectionListener, PaymentSheetListener, e1_2, i4_2, a3_2 {
    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
    }

    /**
     * Released in onDetachedFromWindow when it is non-null; the safe call means an unset overlay
     * is simply skipped.
     */
    var loadingOverlay: LoadingOverlay? = null
    /** The loading popup of the checkout step; ViewStateObserver(this, 2) creates, shows and dismisses it. */
    @JvmField var loadingPopup: LoadingPopupWindow? = null
    /**
     * Assigned in onCreate before setContentView, so any member that reads it before onCreate has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemDetailBinding
    /**
     * Obtained through the viewModels() delegate, so the same instance survives configuration
     * changes. That is why the expanded and bottom-status flags written by this activity outlive a
     * recreation.
     */
    val viewModel: ItemViewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, which runs further down, so the window is created
        // without a title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The strict greater-than means hardware acceleration is forced only from API 26 upward;
        // API 25 and below keep their default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )
        }
        // Inflated without a parent. The root is later cast to MotionLayout, so the layout's root
        // must be a MotionLayout, or that cast throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.item_view_view, null, false)

        // Every view of the layout is required; the first one missing aborts with its resource name.
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

        // Each lookup below casts to the expected type. A missing view reaches missingView and
        // aborts with its resource name, but a view of the wrong type throws ClassCastException
        // instead.
        val addressView = ViewFinder.findChildViewById(view, R.id.addressView) as ItemAddressModuleView?
            ?: missingView(view, R.id.addressView)
        val bottomNav = ViewFinder.findChildViewById(view, R.id.bottomNav) as LinearLayout?
            ?: missingView(view, R.id.bottomNav)
        val bottomNavLayout = ViewFinder.findChildViewById(view, R.id.bottomNavLayout) as LinearLayout?
            ?: missingView(view, R.id.bottomNavLayout)
        val bottomNavShadow = ViewFinder.findChildViewById(view, R.id.bottomNavShadow) as ImageView?
            ?: missingView(view, R.id.bottomNavShadow)
        val bottomStatus = ViewFinder.findChildViewById(view, R.id.bottomStatus) as TextView?
            ?: missingView(view, R.id.bottomStatus)
        val btnPositive = ViewFinder.findChildViewById(view, R.id.btnPositive) as Button?
            ?: missingView(view, R.id.btnPositive)
        val collectText = ViewFinder.findChildViewById(view, R.id.collectText) as TextView?
            ?: missingView(view, R.id.collectText)
        val coverImage = ViewFinder.findChildViewById(view, R.id.coverImage) as ImageView?
            ?: missingView(view, R.id.coverImage)
        val descriptionView = ViewFinder.findChildViewById(view, R.id.descriptionView) as DescriptionModuleView?
            ?: missingView(view, R.id.descriptionView)
        // The favourite tooltip is an included layout. Its own children are looked up inside it,
        // and missingView reports them against the tooltip rather than the screen root.
        val favoriteTooltipView = ViewFinder.findChildViewById(view, R.id.favoriteTooltip)
            ?: missingView(view, R.id.favoriteTooltip)
        val favoriteTooltipMain = ViewFinder.findChildViewById(favoriteTooltipView, R.id.favoriteTooltipMain) as ConstraintLayout?
            ?: missingView(favoriteTooltipView, R.id.favoriteTooltipMain)
        // This cast is unchecked, so an included root that is not a ConstraintLayout throws
        // ClassCastException here rather than a missing-view error.
        val favoriteTooltipRoot = favoriteTooltipView as ConstraintLayout
        val triangle = ViewFinder.findChildViewById(favoriteTooltipView, R.id.triangle)
            ?: missingView(favoriteTooltipView, R.id.triangle)
        // The tooltip root is passed twice, in the first and third slots of its binding.
        val favoriteTooltip = FavoriteTooltipBinding(favoriteTooltipRoot, favoriteTooltipMain, favoriteTooltipRoot, triangle)
        // Looked up only to prove the view exists; the result is discarded, as with the other
        // unassigned lookups further down.
        ViewFinder.findChildViewById(view, R.id.favoriteTooltipContainer) as LinearLayout?
            ?: missingView(view, R.id.favoriteTooltipContainer)
        val fomoLayout = ViewFinder.findChildViewById(view, R.id.fomoLayout) as RelativeLayout?
            ?: missingView(view, R.id.fomoLayout)
        val fomoTimer = ViewFinder.findChildViewById(view, R.id.fomoTimer) as TextView?
            ?: missingView(view, R.id.fomoTimer)
        val ibBack = ViewFinder.findChildViewById(view, R.id.ibBack) as ImageButton?
            ?: missingView(view, R.id.ibBack)
        val ibBackContainer = ViewFinder.findChildViewById(view, R.id.ibBackContainer) as LinearLayout?
            ?: missingView(view, R.id.ibBackContainer)
        val ibFavoriteContainer = ViewFinder.findChildViewById(view, R.id.ibFavoriteContainer) as LinearLayout?
            ?: missingView(view, R.id.ibFavoriteContainer)
        val ibShare = ViewFinder.findChildViewById(view, R.id.ibShare) as ImageButton?
            ?: missingView(view, R.id.ibShare)
        val ibShareContainer = ViewFinder.findChildViewById(view, R.id.ibShareContainer) as LinearLayout?
            ?: missingView(view, R.id.ibShareContainer)
        val itemInfo = ViewFinder.findChildViewById(view, R.id.itemInfo) as ConstraintLayout?
            ?: missingView(view, R.id.itemInfo)
        ViewFinder.findChildViewById(view, R.id.itemInfoMain) as ConstraintLayout?
            ?: missingView(view, R.id.itemInfoMain)
        val itemName = ViewFinder.findChildViewById(view, R.id.itemName) as TextView?
            ?: missingView(view, R.id.itemName)
        val itemRating = ViewFinder.findChildViewById(view, R.id.itemRating) as TextView?
            ?: missingView(view, R.id.itemRating)
        val itemRatingCount = ViewFinder.findChildViewById(view, R.id.itemRatingCount) as TextView?
            ?: missingView(view, R.id.itemRatingCount)
        val itemViewFavIcon = ViewFinder.findChildViewById(view, R.id.itemViewFavIcon) as FavoriteIconView?
            ?: missingView(view, R.id.itemViewFavIcon)
        val itemViewScrollView = ViewFinder.findChildViewById(view, R.id.itemViewScrollView) as NestedScrollView?
            ?: missingView(view, R.id.itemViewScrollView)
        val ivStoreLogo = ViewFinder.findChildViewById(view, R.id.ivStoreLogo) as ImageView?
            ?: missingView(view, R.id.ivStoreLogo)
        ViewFinder.findChildViewById(view, R.id.llData) as LinearLayout?
            ?: missingView(view, R.id.llData)
        val llRating = ViewFinder.findChildViewById(view, R.id.llRating) as LinearLayout?
            ?: missingView(view, R.id.llRating)
        ViewFinder.findChildViewById(view, R.id.magicBagIcon) as ImageView?
            ?: missingView(view, R.id.magicBagIcon)
        val messageBar = ViewFinder.findChildViewById(view, R.id.messageBar) as MessageBarView?
            ?: missingView(view, R.id.messageBar)
        // The inflated root itself is the MotionLayout. It is passed twice to the binding below,
        // as its root and again in a later slot.
        val rootLayout = view as MotionLayout
        val nearByStoresView = ViewFinder.findChildViewById(view, R.id.nearByStoresView) as NearByStoresModuleView?
            ?: missingView(view, R.id.nearByStoresView)
        val newLabel = ViewFinder.findChildViewById(view, R.id.newLabel) as TextView?
            ?: missingView(view, R.id.newLabel)
        ViewFinder.findChildViewById(view, R.id.newLabelContainer) as LinearLayout?
            ?: missingView(view, R.id.newLabelContainer)
        val packagingView = ViewFinder.findChildViewById(view, R.id.packagingView) as PackagingInfoModuleView?
            ?: missingView(view, R.id.packagingView)
        val pickupDay = ViewFinder.findChildViewById(view, R.id.pickupDay) as TextView?
            ?: missingView(view, R.id.pickupDay)
        val pickupTime = ViewFinder.findChildViewById(view, R.id.pickupTime) as TextView?
            ?: missingView(view, R.id.pickupTime)
        ViewFinder.findChildViewById(view, R.id.priceLayout) as LinearLayout?
            ?: missingView(view, R.id.priceLayout)
        ViewFinder.findChildViewById(view, R.id.ratingIcon) as ImageView?
            ?: missingView(view, R.id.ratingIcon)
        val ratingView = ViewFinder.findChildViewById(view, R.id.ratingView) as ItemRatingModuleView?
            ?: missingView(view, R.id.ratingView)
        val soldOutView = ViewFinder.findChildViewById(view, R.id.soldOutView) as SoldOutStateModuleView?
            ?: missingView(view, R.id.soldOutView)
        ViewFinder.findChildViewById(view, R.id.spacer)
            ?: missingView(view, R.id.spacer)
        val status = ViewFinder.findChildViewById(view, R.id.status) as TextView?
            ?: missingView(view, R.id.status)
        ViewFinder.findChildViewById(view, R.id.statusContainer) as LinearLayout?
            ?: missingView(view, R.id.statusContainer)
        val storeName = ViewFinder.findChildViewById(view, R.id.storeName) as TextView?
            ?: missingView(view, R.id.storeName)
        ViewFinder.findChildViewById(view, R.id.storeNameGradient) as ImageView?
            ?: missingView(view, R.id.storeNameGradient)
        val timeInfoLayout = ViewFinder.findChildViewById(view, R.id.timeInfoLayout) as LinearLayout?
            ?: missingView(view, R.id.timeInfoLayout)
        ViewFinder.findChildViewById(view, R.id.topNamesLayout) as LinearLayout?
            ?: missingView(view, R.id.topNamesLayout)
        val tvNoRating = ViewFinder.findChildViewById(view, R.id.tvNoRating) as TextView?
            ?: missingView(view, R.id.tvNoRating)
        val tvOldPrice = ViewFinder.findChildViewById(view, R.id.tvOldPrice) as TextView?
            ?: missingView(view, R.id.tvOldPrice)
        val tvPrice = ViewFinder.findChildViewById(view, R.id.tvPrice) as TextView?
            ?: missingView(view, R.id.tvPrice)
        val tvStoreNameTop = ViewFinder.findChildViewById(view, R.id.tvStoreNameTop) as TextView?
            ?: missingView(view, R.id.tvStoreNameTop)

        // Arguments are positional and must match ItemDetailBinding's constructor order. Many
        // neighbours share a type, such as the TextViews and LinearLayouts, so a swapped pair
        // would still compile and bind the wrong views.
        binding = ItemDetailBinding(
            rootLayout, addressView, bottomNav, bottomNavLayout, bottomNavShadow, bottomStatus, btnPositive,
            collectText, coverImage, descriptionView, favoriteTooltip, fomoLayout, fomoTimer, ibBack,
            ibBackContainer, ibFavoriteContainer, ibShare, ibShareContainer, itemInfo, itemName, itemRating,
            itemRatingCount, itemViewFavIcon, itemViewScrollView, ivStoreLogo, llRating, messageBar, rootLayout,
            nearByStoresView, newLabel, packagingView, pickupDay, pickupTime, ratingView, soldOutView, status,
            storeName, timeInfoLayout, tvNoRating, tvOldPrice, tvPrice, tvStoreNameTop
        )

        // The content is set only after every lookup has succeeded, so a missing view fails before
        // anything is shown.
        setContentView(binding.root)

        // Defaults to false when the extra is absent, so a plain launch never resumes a payment.
        val resumePayment = intent.getBooleanExtra("resumePaymentFlow", false)

        // All observers below are tied to this activity's lifecycle. They receive values only
        // while it is at least started, and they are removed when it is destroyed.
        viewModel.item.observe(this, ObserverDispatcher(this, 2))

        viewModel.favoriteAddedState.observe(this, ScreenObserver(this, 2))

        // ScreenStateObserver's case 1 is this screen's favourite result (a Boolean), not the nearby
        // list, so the list is bound here.
        viewModel.nearbyItemsState.observe(this) { binding.nearByStoresView.setData(it) }

        viewModel.loadingState.observe(this, ViewStateObserver(this, 2))

        viewModel.favoriteAdded.observe(this, ItemChangedCallback(this, 1))

        // Comparing with true also covers a null value, which counts as no error.
        viewModel.deeplinkErrorState.observe(this) { if (it == true) onDeeplinkError() }

        binding.backButton.setOnClickListener(ViewClickHandler(this, 0))

        // The same toggle is also used by the sold-out module's favourite button, wired in
        // onItemLoaded.
        binding.favoriteIcon.setOnClickListener { onFavoriteClicked() }

        binding.shareButton.setOnClickListener(ActionClickListener(this, 1))

        binding.bottomBar.setOnClickListener(ClickHandler(this, 0))

        // This runs on every onCreate, including after recreation. Loading the item also fetches
        // the nearby items, which need the item's location.
        viewModel.loadItem()
        // This only happens on a fresh start. After recreation savedInstanceState is non-null and
        // the fragment manager restores a sheet that was already showing, so showing it again
        // would add a second one.
        if (resumePayment && savedInstanceState == null) {
            // The session comes from app settings rather than the intent. Only the item id is
            // taken from the view model's saved state, and it is null if that key was never set.
            val paymentSession = AppSettings.instance.pendingPaymentSession()
            // The sheet is shown under "EmbeddedPaymentFragment". Every payment callback, redirect
            // and dismissal in this class looks it up by that tag.
            PaymentFragment.newInstance(
                paymentSession.provider,
                paymentSession.paymentType,
                paymentSession.paymentData,
                paymentSession.reference,
                paymentSession.metadata,
                viewModel.savedStateHandle.get<String>("item_id")
            ).show(supportFragmentManager, "EmbeddedPaymentFragment")
        }
        // Events from eventObservable reach DispatchingListener(this, 3) through the multi-target
        // wrapper. The wrapper is also handed to addDisposable after subscribing.
        val events = eventObservable()
        val listenerWrapper = MultiTargetObserver(DispatchingListener(this, 3))
        events.subscribe(listenerWrapper)
        addDisposable(listenerWrapper)
        // The start action wants the target state and the end action the reached state, so the
        // listener passes the ids on.
        val startAction = MotionTransitionStartAction(this)
        val endAction = MotionTransitionEndAction(this)
        // Only the start and completion callbacks do work; change and trigger events are ignored.
        binding.sectionContainer.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) = startAction(motionLayout, endId)
            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {}
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) = endAction(motionLayout, currentId, currentId)
            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
        })
    }

    /**
     * Only results with request code 1245 are forwarded to the payment sheet. Other codes get just
     * the default handling from the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1245) {
            (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)?.handleActivityResult(resultCode, data)
        }
    }

    /**
     * When this is not the task root, default back handling runs first, then the left-to-right
     * exit animation and finish below.
     */
    override fun onBackPressed() {
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            // Opened as the task root: start the main screen on Discover before leaving.
            val action = MainDestination.Action.NONE
            startActivity(
                Intent(this, MainActivity::class.java)
                    .putExtra("DESTINATION", MainDestination.Destination.DISCOVER)
                    .putExtra("ACTION", action)
                    .putExtra("FILTER", null as Parcelable?)
                    .putExtra("TOKEN", null as String?)
            )
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            // finishAffinity closes this activity and any below it with the same affinity, so the
            // newly started main screen is what remains.
            finishAffinity()
            // Returning here keeps the left-to-right animation and finish below for the non-root
            // path only.
            return
        }
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    /**
     * When the window is detached, the overlay is released and the checkout loading popup is
     * dismissed, each only if it exists.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingOverlay?.release()
        loadingPopup?.dismissLoading()
    }

    /**
     * There are three cases. An intent with item_id opens another item, a braintree-scheme URI
     * resumes a redirected payment, and any other non-null intent goes to the sheet's redirect
     * component.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra("item_id")) {
            // Finishing first and then starting the same intent gives a fresh activity for the new
            // item, instead of rebinding this one with its old view-model state.
            finish()
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        } else {
            // setIntent runs before resumeFromRedirect, so the activity's current intent is
            // already the redirect one when the sheet resumes. The event is tracked even when no
            // sheet exists.
            if (intent?.data?.scheme == "com.app.tgtg.itemview.braintree") {
                viewModel.trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
                val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
                setIntent(intent)
                fragment?.resumeFromRedirect()
                // Returning here keeps a braintree redirect from also being passed to the other
                // redirect handler below.
                return
            }
            // A null intent does nothing. Otherwise the event is tracked, and the intent is
            // handled only if both the sheet and its redirect component exist.
            intent?.let {
                viewModel.trackEvent(AnalyticsEvent.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
                (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)?.adyenRedirectComponent()?.handleIntent(it)
            }
        }
    }

    /**
     * A view is tracked on every resume once the item has loaded, so coming back from checkout or
     * the background counts again. Before the first load, nothing is tracked here.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.itemLoaded) viewModel.trackItemViewed()
    }

    // Slides the bottom status in or out by animating over its height.
    fun animateBottomStatus(show: Boolean) {
        // Example: a status 48 pixels tall animates from 0 to 48 to show and from 48 to 0 to hide,
        // with each value passed to HeightUpdateListener. Before layout the height is 0, and the
        // animation has no range.
        val animator = if (show) {
            ValueAnimator.ofFloat(0.0f, binding.bottomStatus.height.toFloat())
        } else {
            ValueAnimator.ofFloat(binding.bottomStatus.height.toFloat(), 0.0f)
        }
        animator.addUpdateListener(HeightUpdateListener(this, animator))
        animator.duration = 250L
        animator.start()
        // The flag is stored at once, before the 250 ms animation ends.
        viewModel.isBottomStatusShown = show
    }

    /** Expands (to the end state) or collapses the details panel, and remembers which. */
    fun expand(expand: Boolean) {
        // MotionLayout animates between its start and end constraint sets. The flag is stored
        // immediately, not when the transition completes.
        if (expand) binding.rootLayout.transitionToEnd() else binding.rootLayout.transitionToStart()
        viewModel.expanded = expand
    }

    /** The pickup window has just closed: the countdown goes and the reserve button stops taking clicks. */
    fun prepareWindowClosed() {
        binding.fomoLayout.visibility = View.GONE
        binding.bottomBar.isEnabled = false
        // Clearing the listener as well means that enabling the button again alone would not bring
        // back the checkout.
        binding.bottomBar.setOnClickListener(null)
    }

    fun disableReserveButton() {
        val button = binding.bottomBar
        // This needs a loaded item; while item.value is null, the non-null assertion throws
        // NullPointerException. The final argument asks for the button text of the unavailable
        // state.
        button.text = ItemTexts.getButtonText(this, viewModel.item.value!!, true)
        button.isEnabled = false
        button.setOnClickListener(null)
    }

    /**
     * Before the item loads, this does nothing. Otherwise the toggle runs inside a coroutine
     * started by launch, so the click returns at once.
     */
    fun onFavoriteClicked() {
        viewModel.item.value?.let {
            launch {
                viewModel.toggleFavorite(it)
            }
        }
    }

    /**
     * Each checkout variant below gets the same redirect URI as the other checkout sheets and is
     * shown under "CHECKOUT". Only the factory method and its extra arguments differ.
     */
    override fun showCancellationCheckout(item: Item, paymentType: String, flag: Boolean) {
        CheckoutDialog.newCancelInstance(item, paymentType, "adyencheckout://com.app.tgtg.itemview", flag)
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * The guard keeps the fragment manager of a finishing or destroyed activity from being
     * touched. The sheet is dismissed only when it exists and is still added.
     */
    override fun dismissEmbeddedPayment() {
        if (!isFinishing && !isDestroyed) {
            val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
            if (fragment != null && fragment.isAdded) {
                fragment.dismiss()
            }
        }
    }

    override fun showAbortedCheckout(item: Item, paymentType: String) {
        CheckoutDialog.newAbortedInstance(item, paymentType, "adyencheckout://com.app.tgtg.itemview")
            .show(supportFragmentManager, "CHECKOUT")
    }

    override fun showNoProviderCheckout(item: Item, paymentType: String) {
        CheckoutDialog.newNoProviderInstance(item, paymentType, "adyencheckout://com.app.tgtg.itemview")
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Successes hand over the nonce or result. The failure callbacks below pass only the error by
     * name, leaving the other parameter at its default.
     */
    override fun onGooglePaySuccess(paymentMethodNonce: PaymentMethodNonce) {
        val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handleGooglePayResult(paymentMethodNonce)
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handleVenmoResult(venmoAccountNonce)
    }

    override fun onGooglePayFailure(error: Exception) {
        val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handleGooglePayResult(error = error)
    }

    /**
     * The message is ignored. The processing state is set after a 500 ms delay on the main looper,
     * and the posted runnable holds this activity until it runs.
     */
    override fun onSelected(message: String) {
        Handler(Looper.getMainLooper()).postDelayed({ onProviderSelected() }, 500L)
    }

    override fun onVenmoFailure(error: Exception) {
        val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handleVenmoResult(error = error)
    }

    override fun onThreeDSecureFailure(error: Exception) {
        val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handleThreeDSecureResult(error = error)
    }

    override fun onThreeDSecureSuccess(threeDSecureResult: ThreeDSecureResult) {
        val fragment = supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?
        fragment?.handleThreeDSecureResult(threeDSecureResult)
    }

    /** Binds the loaded item to the screen: picture, logo, names, price, pickup window, status and modules. */
    fun onItemLoaded(item: Item? = viewModel.item.value) {
        if (item == null) return
        // Computed once, this decides the cover opacity, whether the pickup-time row shows, the
        // sold-out module and the reserve button.
        val available = AppUtils.isAvailable(item)
        AppUtils.loadImage(this, item.information.coverPicture.currentUrl, binding.coverImage)
        AppUtils.loadImage(this, item.logoPicture.currentUrl, binding.ivStoreLogo)
        // An unavailable item's cover is drawn at 40% opacity.
        binding.coverImage.alpha = if (available) 1f else 0.4f
        binding.itemName.text = AppUtils.getItemTitle(this, item)
        // A null store name shows as empty text, not "null".
        binding.storeName.text = item.store.storeNameAndBranch.orEmpty()
        binding.tvStoreNameTop.text = item.store.storeNameAndBranch.orEmpty()
        binding.status.text = AppUtils.getPickupStatus(this, item, false)
        binding.status.background = AppUtils.getCardBackground(this, item, 12)
        binding.newLabel.visibility = if (item.itemIsNew) View.VISIBLE else View.GONE
        binding.tvPrice.text = PriceFormatter.format(item.information.displayPrice, 1)
        val value = item.information.displayValue
        // The old price is shown only when a value exists and its minor units are non-zero; a
        // value of 0 minor units hides the field. The strike-through is OR-ed in, so existing
        // paint flags stay set.
        if (value != null && value.minorUnits != 0) {
            binding.tvOldPrice.text = PriceFormatter.format(value, 1)
            binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.tvOldPrice.visibility = View.GONE
        }
        binding.pickupTime.text = PickupUtils.getPickupText(this, item.pickupInterval, item.itemState, false)
        binding.timeInfoLayout.visibility = if (available) View.VISIBLE else View.GONE
        binding.favoriteIcon.isSelected = item.favorite
        binding.descriptionView.bindItem(item)
        // The nearby module gets this item, plus a favourite handler that toggles the tapped
        // nearby item, not this one.
        binding.nearByStoresView.item = item
        binding.nearByStoresView.onFavoriteClick = { nearby -> launch { viewModel.toggleFavorite(nearby) } }
        binding.packagingView.bind(item)
        // Sold out or otherwise unavailable: the module is shown with its own favourite button,
        // and the reserve button is disabled. disableReserveButton reads viewModel.item.value, not
        // this argument.
        if (available) {
            binding.soldOutView.visibility = View.GONE
        } else {
            binding.soldOutView.visibility = View.VISIBLE
            binding.soldOutView.onFavoriteClick = { onFavoriteClicked() }
            binding.soldOutView.bind(item)
            disableReserveButton()
        }
    }

    /** The reserve button: opens the checkout sheet for the loaded item. */
    fun onMainButtonClick() {
        // Before the item loads, this returns. The enter_from value comes from saved state and is
        // null when that key is absent.
        val item = viewModel.item.value ?: return
        CheckoutDialog.newBasicInstance(item, viewModel.savedStateHandle.get<String>("enter_from"), "adyencheckout://com.app.tgtg.itemview")
            .show(supportFragmentManager, "CHECKOUT")
    }

    /** A deeplinked item that could not be loaded: says so and leaves the screen (to the main screen when it is the task root). */
    fun onDeeplinkError() {
        // The toast is shown first, so it still appears when the screen is already finishing.
        android.widget.Toast.makeText(this, getString(R.string.item_view_error_on_load_store), android.widget.Toast.LENGTH_SHORT).show()
        // A screen that is already finishing does not go through onBackPressed a second time.
        if (isFinishing) return
        // onBackPressed picks the exit: back to the previous screen, or the main screen on
        // Discover when this is the task root.
        onBackPressed()
    }

    /** A third-party provider was picked: the payment sheet, if shown, goes into its processing state. */
    fun onProviderSelected() {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentFragment?)?.setProcessing(true)
    }
}
