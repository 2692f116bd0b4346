/*
 * Shows one item's detail screen and hosts the payment steps started from it. onCreate inflates
 * the layout, subscribes observers to the view model's LiveData, wires the buttons and the motion
 * layout, starts loading the item, and on a fresh start may reopen a payment sheet from the
 * session stored in AppSettings. Every later payment result (Braintree callbacks, redirect
 * intents, activity results) is routed to the PaymentSheetFragment found under the tag
 * "EmbeddedPaymentFragment", so that tag ties the whole flow together. Checkout variants use a
 * separate tag, "CHECKOUT". Back navigation either pops the screen or rebuilds the main screen
 * when this is the task root.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import app.itemview.animations.ActionClickListener
import analytics.AnalyticsScreen
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelLazy
import app.callbacks.DispatchRunnable
import app.callbacks.ListenerAdapter
import app.callbacks2.ClickDispatcher
import app.callbacks2.EmbeddedCheckoutFragment
import app.callbacks2.PaymentSheetFragment
import app.callbacks2.ScreenObserver
import app.callbacks2.ScreenStateObserver
import app.callbacks2.ViewStateObserver
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.GooglePayListener
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureListener
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.VenmoListener
import common.ItemTextUtils
import app.navigation.MainDestination
import common.MotionListener
import app.databinding.ItemDetailsBinding as ManufacturerItemDetailsBinding
import app.onboarding.ClickDispatcher as SecondaryClickHandler
import itemdetails.BaseItemDetailsActivity
import app.itemdetails.MotionEndTransitionAction
import app.itemdetails.MotionTransitionAction
import app.listeners.ModeAnimatorListener
import observers.ItemLoadedObserver
import paymentflow.PaymentListener
import settings.AppSettings
import app.ui.DialogFragmentHost
import app.ui.LoadingOverlay
import app.ui.LoadingPopupWindow
import app.ui.WaitForThirdPartyFragment

class ManufacturerItemDetailsActivity :
    BaseItemDetailsActivity(),
    DialogFragmentHost.Listener,
    WaitForThirdPartyFragment.ProviderSelectionListener,
    PaymentListener,
    GooglePayListener,
    VenmoListener,
    ThreeDSecureListener {

    /**
     * Created on first access and scoped to this activity's viewModelStore, so the same instance
     * survives configuration changes and keeps loaded state such as bannerExpanded.
     */
    val viewModel by ViewModelLazy(
        ItemViewViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
    )

    // The motion and bottom-bar helpers (app.itemdetails) read the view model through this call.
    fun viewModel(): ItemViewViewModel = viewModel

    /**
     * Assigned in onCreate; touching it earlier, for example by calling animateBannerHeight before
     * onCreate, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ManufacturerItemDetailsBinding
    /**
     * May stay null; onDetachedFromWindow releases it only if it was set.
     */
    var subscription: LoadingOverlay? = null
    var loadingPopup: LoadingPopupWindow? = null

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
        const val INITIAL_CODE = 0

        fun animateBannerHeight(
            activity: ManufacturerItemDetailsActivity,
            expand: Boolean,
        ) {
            // Animates between 0 and the banner's current height, in either direction. For
            // example, a 300 px banner gives 0f to 300f when expanding and 300f to 0f when
            // collapsing, over 250 ms.
            val valueAnimator =
                if (expand) {
                    ValueAnimator.ofFloat(0f, activity.binding.bannerView.height.toFloat())
                } else {
                    ValueAnimator.ofFloat(activity.binding.bannerView.height.toFloat(), 0f)
                }
            valueAnimator.addUpdateListener(
                ModeAnimatorListener(activity, valueAnimator, 1),
            )
            valueAnimator.duration = 250
            valueAnimator.start()
            // Set as soon as the animation starts, not when it ends, so the view model reports the
            // target state during the animation.
            activity.viewModel.bannerExpanded = expand
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Greater than N_MR1 means API 26 and above; older devices keep the window's default
        // acceleration.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            )
        }

        binding =
            ManufacturerItemDetailsBinding.inflate(layoutInflater).apply {
                setContentView(root)
            }

        // Defaults to false, so an ordinary launch never reopens a payment sheet.
        val resumePaymentFlow = intent.getBooleanExtra("resumePaymentFlow", false)
        viewModel.apply {
            item.observe(this@ManufacturerItemDetailsActivity, ScreenObserver(this@ManufacturerItemDetailsActivity, 8))
            itemLoadedState.observe(this@ManufacturerItemDetailsActivity, ItemLoadedObserver(this@ManufacturerItemDetailsActivity, 8))
            loadingState.observe(this@ManufacturerItemDetailsActivity, ViewStateObserver(this@ManufacturerItemDetailsActivity, 4))
            deeplinkErrorState.observe(this@ManufacturerItemDetailsActivity, ScreenStateObserver(this@ManufacturerItemDetailsActivity, 6))
        }

        binding.reserveButton.setOnClickListener(ClickDispatcher(this, 3))
        binding.secondaryButton.setOnClickListener(SecondaryClickHandler(this, 1))
        binding.payButton.setOnClickListener(ActionClickListener(this, 3))
        viewModel.loadItem()

        // The savedInstanceState check stops a second sheet from being shown after recreation,
        // because the fragment manager already restores the first one.
        if (resumePaymentFlow && savedInstanceState == null) {
            val config = AppSettings.instance.pendingPaymentSession()
            val paymentSheetFragment =
                PaymentSheetFragment.newInstance(
                    config.provider,
                    config.paymentType,
                    config.paymentData,
                    config.reference,
                    config.metadata,
                    viewModel.savedStateHandle.get<String>("item_id"),
                )
            // This tag is the lookup key for every result handler below; if it changes, those
            // handlers find nothing and drop the results.
            paymentSheetFragment.show(
                supportFragmentManager,
                "EmbeddedPaymentFragment",
            )
        }

        val events = eventObservable()
        addDisposable(events.subscribe(ListenerAdapter(this, 4)))

        binding.motionLayout.setTransitionListener(
            MotionListener(
                MotionEndTransitionAction(this),
                MotionTransitionAction(this),
            ),
        )
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Three cases: a new item id restarts the screen, a redirect with the Braintree return
        // scheme resumes the sheet, and any other non-null intent goes to the redirect component.
        // A null intent does nothing.
        if (intent != null && intent.hasExtra("item_id")) {
            // A different item was opened: restart the screen with the new intent
            finish()
            startActivity(intent)
            // Called after startActivity so that the slide animation applies to the switch into
            // the restarted screen.
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        } else if (intent?.data != null && intent.data?.scheme == "com.app.tgtg.itemview.braintree") {
            viewModel.trackEvent(AnalyticsScreen.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
            val fragment =
                supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?
            setIntent(intent)
            fragment?.resumeFromRedirect()
        } else if (intent != null) {
            viewModel.trackEvent(AnalyticsScreen.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
            val fragment =
                supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?
            val adyenComponent = fragment?.adyenRedirectComponent()
            // Skipped silently if no sheet is showing or it has no redirect component.
            adyenComponent?.let { redirectComponent ->
                redirectComponent.handleIntent(intent)
            }
        }
    }

    fun updatePayButton() {
        binding.payButton.apply {
            // Precondition: item must already hold a value, or the !! throws NullPointerException.
            text = ItemTextUtils.getButtonText(this@ManufacturerItemDetailsActivity, viewModel.item.value!!, true)
            isEnabled = false
        }
        // Removing the listener as well as disabling the button means no click handler can run
        // even if isEnabled is later set back to true.
        binding.payButton.setOnClickListener(null)
    }

    /** The item can't be bought (sold out or closed): marks it so and disables the pay button. */
    fun onItemUnavailable() {
        viewModel.isAvailable = false
        updatePayButton()
    }

    /**
     * All six Braintree callbacks forward to the sheet found by tag. If the sheet has been
     * dismissed, the ?. drops the result without error.
     */
    override fun onThreeDSecureSuccess(threeDSecureResult: ThreeDSecureResult) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.handleThreeDSecureResult(threeDSecureResult)
    }

    override fun onThreeDSecureFailure(error: Exception) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.handleThreeDSecureResult(error = error)
    }

    override fun onGooglePaySuccess(paymentMethodNonce: PaymentMethodNonce) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.handleGooglePayResult(paymentMethodNonce)
    }

    override fun onGooglePayFailure(error: Exception) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.handleGooglePayResult(error = error)
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.handleVenmoResult(venmoAccountNonce)
    }

    override fun onVenmoFailure(error: Exception) {
        (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.handleVenmoResult(error = error)
    }

    override fun showCancellationCheckout(
        item: Item,
        adyenValues: String,
        isPreviousPaymentAborted: Boolean,
    ) {
        // All three checkout variants share the same return URL and the "CHECKOUT" tag, so
        // dismissEmbeddedPayment does not close them.
        EmbeddedCheckoutFragment.newCancelInstance(
            item,
            adyenValues,
            "adyencheckout://com.app.tgtg.itemview",
            isPreviousPaymentAborted,
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun showAbortedCheckout(
        item: Item,
        adyenValues: String,
    ) {
        EmbeddedCheckoutFragment.newAbortedInstance(
            item,
            adyenValues,
            "adyencheckout://com.app.tgtg.itemview",
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun showNoProviderCheckout(
        item: Item,
        adyenValues: String,
    ) {
        EmbeddedCheckoutFragment.newNoProviderInstance(
            item,
            adyenValues,
            "adyencheckout://com.app.tgtg.itemview",
        ).show(supportFragmentManager, "CHECKOUT")
    }

    override fun dismissEmbeddedPayment() {
        val fragment =
            supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?
        if (fragment?.isAdded == true) {
            fragment.dismiss()
        }
    }

    override fun onSelected(provider: String) {
        // Posted on the main looper with a 500 ms delay rather than run at once; the selected
        // provider is not read here.
        Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(this, 3), 500L)
    }

    override fun onBackPressed() {
        // Not being the task root means another activity lies below in the task to go back to.
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            // Nothing to return to: open the main screen on the discover tab
            val destination = MainDestination.Destination.DISCOVER
            val action = MainDestination.Action.NONE
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra("DESTINATION", destination)
                putExtra("ACTION", action)
                // The casts to nullable types pick the Parcelable and String overloads of putExtra
                // while still storing null values.
                putExtra("FILTER", null as Parcelable?)
                putExtra("TOKEN", null as String?)
            }
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left,
            )
            // Closes this activity and those below it with the same affinity; the return skips the
            // back-style transition and finish() further down.
            finishAffinity()
            return
        }
        // This transition and finish() follow super.onBackPressed().
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right,
        )
        finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with this request code go to the payment sheet; all other codes are handled
        // by super alone.
        if (requestCode == 1245) {
            val fragment =
                supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?
            fragment?.handleActivityResult(resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume once the item has loaded, so coming back to the screen records
        // another view; before loading finishes, nothing is tracked here.
        if (viewModel.itemLoaded) {
            viewModel.trackItemViewed()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription?.release()
    }
}
