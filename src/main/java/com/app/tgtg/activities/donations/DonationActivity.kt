/*
 * Shows one donation item and starts its checkout. onCreate takes the item from a parcelled extra
 * or loads it by id, fills in the logo, title and description, and slides the bottom bar into
 * view. Tapping the positive button opens a checkout fragment. Every Google Pay, Venmo, 3-D
 * Secure, redirect and activity-result callback is passed to the payment sheet looked up under the
 * tag "EmbeddedPaymentFragment", so a callback does nothing when that sheet is not attached.
 * viewModel.item is the shared state that setup and checkout read, so it has to be set before the
 * views are filled.
 */
package com.app.tgtg.activities.donations

import analytics.Analytics
import analytics.AnalyticsScreen
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import app.callbacks2.EmbeddedCheckoutFragment
import app.callbacks2.PaymentSheetFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.item.response.Item
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoAccountNonce
import com.braintreepayments.api.ThreeDSecureListener as a3_2
import com.braintreepayments.api.GooglePayListener as e1_2
import com.braintreepayments.api.VenmoListener as i4_2
import app.ui.DialogFragmentHost
import app.ui.WaitForThirdPartyFragment
import donation.BaseDonationActivity
import donation.DonationViewModel
import app.payment.GetItemSuspendLambda
import events.DonationEventHandler
import extensions.onClick as setClickAction
import kotlinx.coroutines.runBlocking
import subscribers.MultiTargetObserver as a_2
import paymentflow.PaymentListener
import settings.AppSettings
import kotlinx.coroutines.Dispatchers
import utils.AnimationEndListenerAdapter
import utils.AppUtils
import app.navigation.MainDestination

/**
 * Acts as the listener for the dialog host, provider selection, payment flow and the three
 * Braintree listener interfaces, and forwards their results to the attached payment sheet.
 */
class DonationActivity :
    BaseDonationActivity(),
    DialogFragmentHost.Listener,
    WaitForThirdPartyFragment.ProviderSelectionListener,
    PaymentListener,
    e1_2,
    i4_2,
    a3_2 {

    /**
     * Scoped to this activity through viewModels(), so the item it holds outlives configuration
     * changes.
     */
    private val viewModel: DonationViewModel by viewModels()

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * When this activity is the task root, for example when it was opened directly from a link,
     * going back would leave the app, so the main screen is opened in its place.
     */
    override fun onBackPressed() {
        if (!isTaskRoot) {
            super.onBackPressed()
        } else {
            val action = MainDestination.Action.NONE
            val enterAnim = R.anim.slide_in_from_right_to_left
            val exitAnim = R.anim.slide_out_from_right_to_left
            val destination = MainDestination.Destination.DISCOVER
            Intent(this, MainActivity::class.java).apply {
                putExtra("DESTINATION", destination)
                putExtra("ACTION", action)
                // The casts choose the Parcelable and String overloads of putExtra, because a bare
                // null would match more than one overload.
                putExtra("FILTER", null as Parcelable?)
                putExtra("TOKEN", null as String?)
            }.also {
                startActivity(it)
                overridePendingTransition(enterAnim, exitAnim)
                // finishAffinity closes this activity together with any below it in its affinity,
                // which leaves the newly started MainActivity on top.
                finishAffinity()
            }
            // Returning here skips the left-to-right transition below, because the main screen has
            // already set its own animation.
            return
        }
        // Runs only after the first branch, so the left-to-right transition and finish() follow
        // super.onBackPressed().
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.donation_view)
        // The "donation" extra is checked first, so the parcelled item wins when both extras are
        // present.
        when {
            intent.hasExtra("donation") -> {
                // The !! throws if the extra exists but is null or cannot be read as an Item.
                viewModel.item = intent.getParcelableExtra<Item>("donation")!!
            }
            intent.hasExtra("itemId") -> {
                val itemId = intent.getStringExtra("itemId")!!
                try {
                    // runBlocking holds the calling thread until the load on Dispatchers.IO
                    // returns, so the item is set before the view code below reads it.
                    viewModel.item = runBlocking(Dispatchers.IO) { GetItemSuspendLambda(itemId).invoke() }
                } catch (e: Exception) {
                    // A failed load leaves the item unset.
                }
            }
            else -> {
                // With neither extra there is no item to show, so a generic error is shown, the
                // screen closes, and the return skips all later setup.
                Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
                finishAfterTransition()
                return
            }
        }
        val shouldResumePayment = intent.getBooleanExtra("resumePaymentFlow", false)
        findViewById<ImageButton>(R.id.ibBack).setClickAction {
            onBackPressed()
        }
        // Each tap opens a basic checkout for the current item, tagged "CHECKOUT" like every
        // checkout opened in this class.
        findViewById<Button>(R.id.btnPositive).setClickAction {
            EmbeddedCheckoutFragment
                .newBasicInstance(
                    item = viewModel.item,
                    enteredFrom = "donation",
                    returnUrl = "adyencheckout://donation.example",
                )
                .show(supportFragmentManager, "CHECKOUT")
        }
        // The sheet is only added on a first creation, because after a recreation the fragment
        // manager restores the sheet it already has and a second copy would be added otherwise.
        if (shouldResumePayment && savedInstanceState == null) {
            AppSettings.instance.pendingPaymentSession().let {
                // The saved payment session supplies all of the sheet's payment fields, and itemId
                // is passed empty.
                PaymentSheetFragment.newInstance(
                    provider = it.provider,
                    paymentType = it.paymentType,
                    paymentData = it.paymentData,
                    reference = it.reference,
                    metadata = it.metadata,
                    itemId = "",
                ).show(
                    supportFragmentManager,
                    "EmbeddedPaymentFragment",
                )
            }
        }

        AppUtils.loadImage(
            context = this,
            url = viewModel.item.information.logoPicture.currentUrl,
            view = findViewById<ImageView>(R.id.donationLogo),
        )
        // The !! throws if the store has no name and branch, and the same holds for the
        // description below.
        findViewById<TextView>(R.id.donationTitle).text = viewModel.item.store.storeNameAndBranch!!
        findViewById<TextView>(R.id.localDescription).text = viewModel.item.information.description!!

        with(findViewById<LinearLayout>(R.id.bottomNav)) {
            // The slide distance comes from the bar's height, which is only known after layout, so
            // the animation is built once layout has happened.
            viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first so that later layout passes do not
                        // restart the animation.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // The bar starts 1.5 times its own height below its place and slides up to
                        // it. For example, a 100 px bar starts 150 px lower.
                        val animate = TranslateAnimation(
                            0f,
                            0f,
                            (findViewById<LinearLayout>(R.id.bottomNav).height * 1.5).toFloat(),
                            0f,
                        )
                        animate.duration = 500
                        // The two lambdas make bottomNavLayout and bottomNavShadow visible through
                        // the adapter.
                        animate.setAnimationListener(
                            AnimationEndListenerAdapter(
                                {
                                    this@DonationActivity.findViewById<LinearLayout>(R.id.bottomNavLayout).visibility =
                                        View.VISIBLE
                                },
                                {
                                    this@DonationActivity.findViewById<ImageView>(R.id.bottomNavShadow).visibility =
                                        View.VISIBLE
                                },
                            ),
                        )
                        // The start is held back a further 500 ms after layout, so the slide
                        // finishes about one second after the first layout.
                        Handler().postDelayed(
                            { findViewById<LinearLayout>(R.id.bottomNav).startAnimation(animate) },
                            500,
                        )
                    }
                },
            )
        }
        // The observer wrapping the donation event handler subscribes to eventObservable() and is
        // given to addDisposable.
        a_2(DonationEventHandler(this, 2)).also {
            eventObservable().subscribe(it)
            addDisposable(it)
        }
        // The screen view is only recorded after a successful setup, because the early error
        // return skips this line.
        Analytics.track(AnalyticsScreen.SCREEN_DONATION)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        when {
            // Only an intent whose data has the scheme "donation.example.braintree" takes this
            // branch, and any other non-null intent falls through to the next one.
            intent?.data?.let {
                it.scheme == "donation.example.braintree"
            } == true -> {
                Analytics.track(AnalyticsScreen.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
                val bottomSheetFragment: PaymentSheetFragment? =
                    supportFragmentManager
                        .findFragmentByTag(
                            "EmbeddedPaymentFragment",
                        ) as
                        PaymentSheetFragment?
                setIntent(intent)
                bottomSheetFragment?.resumeFromRedirect()
            }
            intent != null -> {
                Analytics.track(AnalyticsScreen.DEBUG_PAY_REDIRECT_RESULT_RECEIVED)
                val bottomSheetFragment: PaymentSheetFragment? =
                    supportFragmentManager
                        .findFragmentByTag(
                            "EmbeddedPaymentFragment",
                        ) as
                        PaymentSheetFragment?
                bottomSheetFragment?.redirectComponent?.handleIntent(intent)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1245 is passed on to the sheet, and other results go no further than
        // super.
        if (requestCode == 1245) {
            val bottomSheetFragment: PaymentSheetFragment? =
                supportFragmentManager
                    .findFragmentByTag(
                        "EmbeddedPaymentFragment",
                    ) as
                    PaymentSheetFragment?
            bottomSheetFragment?.handleActivityResult(resultCode, data)
        }
    }

    /**
     * The nonce is handed to the sheet, and with no sheet attached the success is dropped.
     */
    override fun onGooglePaySuccess(paymentMethodNonce: PaymentMethodNonce) {
        (supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.let {
                it.handleGooglePayResult(paymentMethodNonce)
            }
    }

    override fun onThreeDSecureSuccess(threeDSecureResult: ThreeDSecureResult) {
        (supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.let {
                it.handleThreeDSecureResult(threeDSecureResult)
            }
    }

    /**
     * The provider argument is not used. The sheet is looked up when the delayed block runs, not
     * when it is posted, so a sheet attached within those 500 ms is still marked as processing.
     */
    override fun onSelected(provider: String) {
        Handler().postDelayed(
            { (supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)?.setProcessing(true) },
            500,
        )
    }

    /**
     * The failure uses the same handler as success, passing only the named error argument.
     */
    override fun onGooglePayFailure(error: Exception) {
        (supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.let {
                it.handleGooglePayResult(error = error)
            }
    }

    /**
     * As with Google Pay, the 3-D Secure failure goes to the result handler through its error
     * parameter.
     */
    override fun onThreeDSecureFailure(error: Exception) {
        (supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.let {
                it.handleThreeDSecureResult(error = error)
            }
    }

    override fun onVenmoSuccess(venmoAccountNonce: VenmoAccountNonce) {
        (supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.let {
                it.handleVenmoResult(venmoAccountNonce)
            }
    }

    override fun onVenmoFailure(error: Exception) {
        (supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.let {
                it.handleVenmoResult(error = error)
            }
    }

    /**
     * Dismisses only the payment sheet, and any checkout fragment tagged "CHECKOUT" stays open.
     */
    override fun dismissEmbeddedPayment() {
        (supportFragmentManager
            .findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)
            ?.let {
                it.dismiss()
            }
    }

    /**
     * isCancellation is passed on as shouldShowDialog. Like the other checkout variants below,
     * this one uses the same return URL and tag as the button checkout in onCreate.
     */
    override fun showCancellationCheckout(
        item: Item,
        source: String,
        isCancellation: Boolean,
    ) {
        EmbeddedCheckoutFragment
            .newCancelInstance(
                item = item,
                enteredFrom = source,
                returnUrl = "adyencheckout://donation.example",
                shouldShowDialog = isCancellation,
            )
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Opens the aborted-checkout variant for the given item and source.
     */
    override fun showAbortedCheckout(item: Item, source: String) {
        EmbeddedCheckoutFragment
            .newAbortedInstance(
                item = item,
                enteredFrom = source,
                returnUrl = "adyencheckout://donation.example",
            )
            .show(supportFragmentManager, "CHECKOUT")
    }

    /**
     * Opens the variant used when no payment provider is available.
     */
    override fun showNoProviderCheckout(item: Item, source: String) {
        EmbeddedCheckoutFragment
            .newNoProviderInstance(
                item = item,
                enteredFrom = source,
                returnUrl = "adyencheckout://donation.example",
            )
            .show(supportFragmentManager, "CHECKOUT")
    }
}
