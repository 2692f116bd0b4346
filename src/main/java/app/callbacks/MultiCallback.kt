/*
 * Routes callbacks from Play Services tasks, Braintree card tokenization, RxJava consumers and the
 * Facebook feature manager into one class, whose untyped handlerBody is cast to the type each
 * entry point expects. Most overrides assume handlerBody was built with the matching type, so a
 * mismatch fails with ClassCastException only when the callback fires, not at construction. accept
 * also switches on interfaceType to choose between a reverse-lookup result and window-inset
 * margins for one of four screens. onResult is the busiest path: it turns a card nonce and the
 * fragment's tax-inclusive price into a 3-D Secure request for the fragment's client.
 */
package app.callbacks

import callbacks.BaseActivity
import bo.app.l1_2
import bo.app.t1_2
import app.callbacks2.PaymentFragment
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.braintreepayments.api.CardNonce as c0
import com.braintreepayments.api.CardTokenizeCallback as d0_2
import com.braintreepayments.api.ThreeDSecureRequest as d3_2
import com.google.android.play.core.review.ReviewInfo
import settings.AppSettings as AppHelper
import discover.ReviewRequester
import app.listeners.ItemMapFragment
import app.itemdetails.ManufacturerListFragment
import favorites.MapOverlayFragment
import payment.VerificationResultHandler
import session.UserSession
import extensions.ViewExtensions
import insets.InsetsObserver
import logging.Logger
import com.facebook.internal.instrument.errorreport.ErrorReportData

/**
 * Implements several callback interfaces for one target object; [interfaceType] selects the branch taken in [accept].
 */
class MultiCallback(
    val handlerBody: Any,
    val interfaceType: Int,
) : com.google.android.gms.tasks.OnSuccessListener<Any?>, d0_2, io.reactivex.rxjava3.functions.Consumer<Any>,
    com.google.android.gms.tasks.OnCompleteListener<ReviewInfo>, com.facebook.internal.FeatureManager.Callback,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>,
    com.google.android.gms.tasks.Continuation<Any?, Any?> {

    /**
     * Saves the parsed message when [t] is true and both of its required parts are present.
     */
    override fun onCompleted(t: Boolean) {
        // handlerBody must be a String here, and it is the text wrapped into ErrorReportData.
        val callback = handlerBody as String
        if (t) {
            // Any exception from parsing or saving is swallowed, so a bad report is dropped
            // without reaching the caller.
            try {
                val pair = ErrorReportData(callback)
                // Only a report that passes isValid is saved; when t is false nothing is parsed at
                // all.
                if (pair.isValid)
                    pair.save()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Keeps the review info once the request has succeeded.
     */
    override fun onComplete(p0: com.google.android.gms.tasks.Task<ReviewInfo>) {
        // On failure the previous reviewInfo is left as it was; result is read only after
        // isSuccessful because Task.getResult throws on a failed task.
        val target = handlerBody as ReviewRequester
        if (p0.isSuccessful) {
            target.reviewInfo = p0.result
        }
    }

    /**
     * Starts the 3-D Secure check for the created nonce, or hands the error to the fragment.
     */
    override fun onResult(result: c0?, exception: Exception?) {
        val fragment = handlerBody as PaymentFragment

        // The nonce and the exception are handled independently, so if both arrive, verification
        // starts and the error is also reported.
        result?.let { paymentMethodNonce ->

            val priceCalculation: PriceCalculation? =
                fragment.viewModel.priceCalculation(fragment.viewModel.quantity)
            val totalPrice: Price? = priceCalculation?.priceIncludingTaxes

            // Without a tax-inclusive total no amount can be built, so the fragment is told and
            // the lambda returns early; the exception branch below still runs.
            if (totalPrice == null) {
                fragment.handleMissingPrice()
                return@let
            }

            // minor units times quantity, shifted by the currency's decimals
            var amount = (totalPrice.minorUnits * fragment.viewModel.quantity).toDouble()
            // Each decimal place divides by ten. For example, minorUnits 1250, quantity 2 and
            // decimals 2 give 2500.0, then 25.0, sent as the string "25.0".
            repeat(totalPrice.decimals) {
                amount /= 10.0
            }

            val request = d3_2().apply {
                this.amount = amount.toString()
                nonce = paymentMethodNonce.string
                versionRequested = d3_2.VERSION_2
            }

            // threeDSecureClient must already be set on the fragment; if it is null, this line
            // throws before any verification starts.
            val threeDSecureClient = fragment.threeDSecureClient!!
            val activity = fragment.requireActivity()
            // The same listener receives both the real verification result and the argument error
            // built below.
            val listener = VerificationResultHandler(fragment, request)

            // A null amount or nonce is reported through the listener as an
            // IllegalArgumentException instead of reaching the client.
            if (request.amount != null && request.nonce != null)
                threeDSecureClient.performVerification(activity, request, listener)
            else
                listener.onResult(null, IllegalArgumentException("The ThreeDSecureRequest nonce and amount cannot be null"))
        }

        exception?.let { ex ->
            Logger.log("Exception: " + ex.stackTrace)
            // handlePaymentError runs after the log, whether or not a nonce was processed above.
            fragment.handlePaymentError(ex)
        }
    }

    override fun execute(): Any? {
        // was Uploader's clientHealthMetricsStore.resetClientMetrics(), a lambda of transport-runtime 3.1+
        // (not served here); the library's Uploader runs its own, and the app never hands this callback to it.
        throw UnsupportedOperationException("Uploader keeps its own client-metrics reset")
    }

    /**
     * Completes the target with the task's result or exception.
     */
    override fun then(p0: com.google.android.gms.tasks.Task<Any?>): Any? {
        // handlerBody must be the TaskCompletionSource this continuation forwards into; the method
        // always returns null, so the continuation's own task carries no result.
        val handler = handlerBody as com.google.android.gms.tasks.TaskCompletionSource<Any?>
        if (p0.isSuccessful) {
            val result = p0.result
            handler.setResult(result)
        } else {
            // A TaskCompletionSource can be completed only once, and a second setResult or
            // setException throws, so each continuation needs a fresh source.
            val exception = p0.exception!!
            handler.setException(exception)
        }
        return null
    }

    override fun onSuccess(p0: Any?) {
        // handlerBody must be a t1_2 and the success value is cast to Void?, so this listener fits
        // only tasks whose result is Void.
        l1_2.a(handlerBody as t1_2, p0 as Void?)
    }

    override fun accept(p0: Any) {
        // Type 2 is the reverse-lookup result and 4 and 5 are inset margins for two fragments;
        // every other value, including 0, 1 and 3, is treated as insets for
        // EmailExplanationActivity.
        when (interfaceType) {
            2 -> {
                val handler = handlerBody as ItemMapFragment
                val response = p0 as ReverseLookupResponse
                // component1() is the response's first constructor property, and it is stored as
                // the location name.
                handler.locationName = response.component1()
                UserSession.instance.currentUser.let {
                    AppHelper.usersettings.edit().apply {
                        // The key is scoped per user; for example, user 42 writes
                        // "42_yourlocation", so accounts do not share a saved name. The editor is
                        // committed asynchronously with apply().
                        putString("${it.userId}_yourlocation", handler.locationName)
                    }.apply()
                }
            }

            4 -> {
                val handler = handlerBody as MapOverlayFragment
                val insets = p0 as InsetsObserver.Margins
                // A null binding skips all padding; handler.binding is re-read with !! below, so
                // it must stay non-null for the rest of the block.
                handler.binding?.let { binding ->
                    binding.titleText.setPadding(
                        binding.titleText.paddingLeft,
                        insets.top,
                        binding.titleText.paddingRight,
                        binding.titleText.paddingBottom
                    )
                    // Bottom padding is the system inset plus the bottom bar height (for example,
                    // 48 + 56 = 104 px), so the last rows scroll clear of both. handler.activity
                    // must be a MainActivity.
                    handler.binding!!.favoritesList.setPadding(
                        handler.binding!!.favoritesList.paddingLeft,
                        handler.binding!!.favoritesList.paddingTop,
                        handler.binding!!.favoritesList.paddingRight,
                        insets.bottom + (handler.activity as MainActivity).mainView.getBottomBarHeight(true)
                    ) // add the bottom navigation height to the list
                    // The empty-state layout gets the same bottom padding, so its content also
                    // sits above the bar.
                    handler.binding!!.emptyStateBinding.rootLayout.setPadding(
                        handler.binding!!.emptyStateBinding.rootLayout.paddingLeft,
                        handler.binding!!.emptyStateBinding.rootLayout.paddingTop,
                        handler.binding!!.emptyStateBinding.rootLayout.paddingRight,
                        insets.bottom + (handler.activity as MainActivity).mainView.getBottomBarHeight(true)
                    )
                }
            }

            5 -> {
                val handler = handlerBody as ManufacturerListFragment
                val insets = p0 as InsetsObserver.Margins
                handler.binding?.let { binding ->
                    binding.titleText.setPadding(
                        binding.titleText.paddingLeft,
                        insets.top,
                        binding.titleText.paddingRight,
                        binding.titleText.paddingBottom
                    )
                    // Same bottom calculation as type 4, applied to the recycler view.
                    handler.binding!!.recyclerView.setPadding(
                        handler.binding!!.recyclerView.paddingLeft,
                        handler.binding!!.recyclerView.paddingTop,
                        handler.binding!!.recyclerView.paddingRight,
                        insets.bottom + (handler.activity as MainActivity).mainView.getBottomBarHeight(true)
                    ) // add the bottom navigation height to the list
                }
            }

            else -> {
                val handler = handlerBody as EmailExplanationActivity
                val insets = p0 as InsetsObserver.Margins
                // Only the bottom margin of negativeButton changes, which lifts it above the
                // navigation inset.
                ViewExtensions.updateMargins(handler.binding.negativeButton, bottom = insets.bottom)
            }
        }

    }
}
