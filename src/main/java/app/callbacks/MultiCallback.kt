package app.callbacks

import callbacks.BaseActivity
import bo.app.l1_2
import bo.app.t1_2
import checkout.PaymentFragment
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.braintreepayments.api.InvalidArgumentException
import com.braintreepayments.api.c0
import com.braintreepayments.api.d0_2
import com.braintreepayments.api.d3_2
import com.braintreepayments.api.u2_2
import com.google.android.play.core.review.ReviewInfo
import settings.AppSettings as AppHelper
import discover.ReviewRequester
import app.listeners.ItemMapFragment
import app.itemdetails.ManufacturerListFragment
import favorites.MapOverlayFragment
import payment.VerificationResultHandler
import session.UserSession
import util.updateBottomMargin

/**
 * Implements several callback interfaces for one target object; [interfaceType] selects the branch taken in [accept].
 */
class MultiCallback(
    val handlerBody: Any,
    val interfaceType: Int,
) : td.e_2, d0_2, kj.b_2, qf.a_2, ci.c_2.b_2, wa.s.a_2, yb.a_2.a_3, td.a_2 {

    /**
     * Saves the parsed message when [t] is true and both of its required parts are present.
     */
    override fun e(t: Boolean) {
        // handlerBody must be a String for this branch; any other type throws ClassCastException
        // before t is checked.
        val callback = handlerBody as String
        if (t) {
            try {
                // Any exception from parsing or saving is swallowed, so a malformed value saves
                // nothing and reports no error.
                val pair = cb.a_2(callback)
                // A result missing either b or c is dropped without saving.
                if (pair.b != null && pair.c != null)
                    nn.a_2.t(pair.a, pair.toString())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Keeps the review info once the request has succeeded.
     */
    override fun b(p0: qf.m_2) {
        val target = handlerBody as ReviewRequester
        // When e() is false, reviewInfo keeps whatever value it had before.
        if (p0.e()) {
            target.reviewInfo = p0.d() as ReviewInfo
        }
    }

    /**
     * Starts the 3-D Secure check for the created nonce, or hands the error to the fragment.
     */
    override fun c(result: c0?, exception: Exception?) {
        val fragment = handlerBody as PaymentFragment

        // The result and exception blocks run independently, so if both are non-null the 3-D
        // Secure check starts and the error handler also runs.
        result?.let { paymentMethodNonce ->

            val priceCalculation: PriceCalculation? =
                fragment.viewModel.priceCalculation(fragment.viewModel.quantity)
            val totalPrice: Price? = priceCalculation?.priceIncludingTaxes

            // Without a tax-inclusive total, no request is built for this nonce, but a non-null
            // exception is still handled below.
            if (totalPrice == null) {
                fragment.handleMissingPrice()
                return@let
            }

            // minor units times quantity, shifted by the currency's decimals
            var amount = (totalPrice.minorUnits * fragment.viewModel.quantity).toDouble()
            // For example, minorUnits 1250, quantity 2 and decimals 2 give 2500, then 250.0, then
            // 25.0.
            repeat(totalPrice.decimals) {
                amount /= 10.0
            }

            val request = d3_2().apply {
                // The amount is sent as the Double's string form, such as "25.0".
                b = amount.toString()
                a = paymentMethodNonce.a
                g = "2"
            }

            // Throws NullPointerException if the fragment has no 3-D Secure client at this point.
            val threeDSecureClient = fragment.threeDSecureClient!!
            val activity = fragment.requireActivity()
            val listener = VerificationResultHandler(fragment, request)

            // b was set just above, so this fails only when the nonce's a is null; the listener
            // then gets an InvalidArgumentException instead of a throw.
            if (request.b != null && request.a != null)
                threeDSecureClient.b.d(
                    u2_2(
                        threeDSecureClient,
                        listener,
                        activity,
                        request
                    )
                )
            else
                listener.b(null, InvalidArgumentException("The ThreeDSecureRequest nonce and amount cannot be null"))
        }

        exception?.let { ex ->
            sn.a_2.a.a("Exception: " + ex.stackTrace)
            fragment.handlePaymentError(ex)
        }
    }

    /**
     * Always returns null after calling d().
     */
    override fun a(): Any? {
        (this.handlerBody as wb.i_2).i.d()
        return null
    }

    /**
     * Completes the target with the task's result or exception.
     */
    override fun g(p0: td.g): Any? {
        val handler = handlerBody as td.h_2
        // On success the handler gets l(); otherwise it gets k(), which must be non-null.
        if (p0.p()) {
            val result = p0.l()
            handler.d(result)
        } else {
            // Throws NullPointerException if the task is not successful but carries no exception.
            val exception = p0.k()!!
            handler.c(exception)
        }
        return null
    }

    override fun onSuccess(p0: Any?) {
        // p0 must be null or a Void; any other value throws ClassCastException.
        l1_2.a(handlerBody as t1_2, p0 as Void?)
    }

    override fun accept(p0: Any?) {
        // Only 2, 4 and 5 have their own branch; every other value treats handlerBody as an
        // EmailExplanationActivity.
        when (interfaceType) {
            2 -> {
                val handler = handlerBody as ItemMapFragment
                val response = p0 as ReverseLookupResponse
                handler.locationName = response.component1()
                UserSession.instance.currentUser.let {
                    AppHelper.usersettings.edit().apply {
                        // The key includes the user id, so each signed-in user keeps a separate
                        // saved location.
                        putString("${it.userId}_yourlocation", handler.locationName)
                    }.apply()
                }
            }

            4 -> {
                val handler = handlerBody as MapOverlayFragment
                val insets = p0 as BaseActivity.Margins
                // If the binding is null, no padding changes.
                handler.binding?.let { binding ->
                    binding.header.setPadding(
                        binding.header.paddingLeft,
                        insets.top,
                        binding.header.paddingRight,
                        binding.header.paddingBottom
                    )
                    // Example: an inset of 48 and a navigation height of 56 give a bottom padding
                    // of 104.
                    handler.binding!!.list.setPadding(
                        handler.binding!!.list.paddingLeft,
                        handler.binding!!.list.paddingTop,
                        handler.binding!!.list.paddingRight,
                        insets.bottom + (handler.activity as MainActivity).mainView.getBottomBarHeight(true)
                    ) // add the bottom navigation height to the list
                    // The empty state gets the same bottom padding as the list.
                    handler.binding!!.emptyState.container.setPadding(
                        handler.binding!!.emptyState.container.paddingLeft,
                        handler.binding!!.emptyState.container.paddingTop,
                        handler.binding!!.emptyState.container.paddingRight,
                        insets.bottom + (handler.activity as MainActivity).mainView.getBottomBarHeight(true)
                    )
                }
            }

            // Same as case 4 but without an empty-state view.
            5 -> {
                val handler = handlerBody as ManufacturerListFragment
                val insets = p0 as BaseActivity.Margins
                handler.binding?.let { binding ->
                    binding.header.setPadding(
                        binding.header.paddingLeft,
                        insets.top,
                        binding.header.paddingRight,
                        binding.header.paddingBottom
                    )
                    handler.binding!!.list.setPadding(
                        handler.binding!!.list.paddingLeft,
                        handler.binding!!.list.paddingTop,
                        handler.binding!!.list.paddingRight,
                        insets.bottom + (handler.activity as MainActivity).mainView.getBottomBarHeight(true)
                    ) // add the bottom navigation height to the list
                }
            }

            else -> {
                val handler = handlerBody as EmailExplanationActivity
                val insets = p0 as BaseActivity.Margins
                updateBottomMargin(handler.binding.btnNegative, insets.navigationBarHeight)
            }
        }

    }
}
