/*
 * Runs the payment step of checkout in a bottom sheet. It reads the chosen method, quantity, item
 * and order id from the activity-scoped EmbeddedCheckoutViewModel, sends payment and authorization
 * calls through its own PaymentViewModel, and reacts to the PaymentState that view model
 * publishes. Braintree results (3-D Secure, Google Pay, Venmo) go through authorizeNonce, and an
 * Adyen redirect answer goes through onRedirectDetails. Both authorize the payment id the view
 * model already holds. setBusy is the one switch for the busy flag, the dimmed method view and the
 * pay button's enabled state.
 */
package app.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.PaymentBinding
import app.payment.FailThrown
import app.payment.FailTimeOut
import app.payment.PaymentCallback
import app.payment.PaymentState
import app.payment.PaymentStateAbort
import app.payment.PaymentStateFailed
import app.postpurchase.PostPurchaseNavigator
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.googlepay.GooglePayComponent
import com.adyen.checkout.redirect.RedirectComponent
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.CardClient
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecureClient
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.VenmoAccountNonce
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import app.session.PaymentSession
import formatting.PriceFormatter
import settings.AppSettings

/**
 * The payment sheet (also known to callers as PaymentFragment and EmbeddedPaymentFragment): pays
 * the order reserved by the checkout sheet with the method chosen there. Arguments:
 * selectedPaymentMethod, isDonation, returnUrl, orderCreatedAt, itemId, brainTreeToken. The
 * outcome is the state PaymentViewModel derives from the provider's answer.
 */
open class PaymentSheetFragment : HiltSheetFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The !! uses in onViewCreated rely on that
     * window, while methods that may run later use ?. instead.
     */
    @JvmField var binding: PaymentBinding? = null
    val viewModel: PaymentViewModel by viewModels()
    val checkoutViewModel: EmbeddedCheckoutViewModel by activityViewModels()
    /**
     * Both getters return the same fragment-scoped view model as viewModel, so state set through
     * either name is shared.
     */
    val paymentViewModel: PaymentViewModel get() = viewModel
    val sessionViewModel: PaymentViewModel get() = viewModel

    /**
     * The host that is told of a finished payment. When no host is found, the sheet opens the
     * success screen itself through showPostPurchase.
     */
    @JvmField var callback: PaymentCallback? = null
    @JvmField var loadingPopup: app.ui.LoadingPopupWindow? = null
    @JvmField var loadingOverlay: app.ui.LoadingOverlay? = null
    @JvmField var venmoClient: com.braintreepayments.api.VenmoClient? = null
    @JvmField var googlePayComponent: GooglePayComponent? = null
    @JvmField var redirectComponent: RedirectComponent? = null
    /** Made with the order's Braintree token; without one (nothing in the app gives it) Braintree refuses every request. */
    val brainTreeClient: BraintreeClient by lazy { BraintreeClient(requireContext(), arguments?.getString("brainTreeToken") ?: "") }
    @JvmField var braintreeApi: CardClient? = null
    @JvmField var threeDSecureClient: ThreeDSecureClient? = null
    @JvmField var cvcSheet: app.ui.CvcBottomSheet? = null
    /**
     * True while the sheet waits for a provider's redirect answer. It is set when the sheet is
     * reopened with a reference and cleared by onAuthorized.
     */
    @JvmField var redirecting = false
    @JvmField var orderStartTime = 0L
    /**
     * Changed only through setBusy. While it is true, updatePayButton keeps the pay button
     * disabled, so a second tap cannot send another payment.
     */
    private var busy = false

    /** Order id and provider of this payment. */
    inner class OrderArgs {
        /**
         * The checkout view model's order id is used first; the payment view model's copy is used
         * only when that one is null.
         */
        fun getOrderId(): String? = checkoutViewModel.orderId ?: viewModel.getOrderId()
        fun getSelectedProvider(): String? = selectedMethod()?.paymentProvider
    }

    fun getOrderArgs() = OrderArgs()
    fun orderDetails() = OrderArgs()

    /**
     * paymentMethods is preferred over selectedPaymentMethod. When both are null, a pay tap or
     * submitPayment ends in a setup failure.
     */
    fun selectedMethod(): PaymentMethods? =
        checkoutViewModel.paymentMethods ?: checkoutViewModel.selectedPaymentMethod

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.payment_sheet, container, false)
        binding = PaymentBinding(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Filled only if nothing set it before the view existed. A parent fragment implementing
        // PaymentCallback is tried first, then the activity.
        if (callback == null) callback = (parentFragment as? PaymentCallback) ?: (activity as? PaymentCallback)
        // The current time is used only when the sheet has no arguments at all. A Bundle that
        // lacks the key gives 0 from getLong.
        orderStartTime = arguments?.getLong("orderCreatedAt") ?: System.currentTimeMillis()
        arguments?.getString("reference")?.let {
            // Reopened from a pending payment session: wait for the provider's redirect answer.
            viewModel.setPaymentId(it)
            redirecting = true
            // Staying busy keeps the pay button disabled until the redirect answer arrives.
            setBusy(true)
        }
        viewModel.quantity = checkoutViewModel.selectedQuantity
        viewModel.savedStateHandle.set("item", checkoutViewModel.item)
        // The order id is written to the saved state only when present, so an id already stored
        // there is not overwritten with null.
        checkoutViewModel.orderId?.let { viewModel.savedStateHandle.set("orderId", it) }
        val method = selectedMethod()
        binding!!.tvTitle.text = method?.displayValue ?: method?.paymentType?.name
        binding!!.tvPrice.text = PriceFormatter.format(getTotalPrice(), 1)
        updatePayButton()
        binding!!.btnPay.setOnClickListener {
            // A missing method reports a setup failure. A saved Braintree card goes to the
            // security-code sheet first. Any other method is sent at once as an Adyen payload that
            // carries the store-method checkbox state.
            val m = selectedMethod() ?: return@setOnClickListener onPaymentSetupFailed()
            if (m.providerType == "braintreeSavedPaymentMethod") return@setOnClickListener showCvc(m)
            submitPayment(AuthorizationPayload(null, null, binding!!.storeCheckbox.isChecked, m.paymentType?.name, "adyenAuthorizationPayload", m.adyenPayload))
        }
        // Closing this way counts as not paid, so closeSheet aborts the order.
        binding!!.btnOther.setOnClickListener { closeSheet(false) }
        viewModel.loading.observe(viewLifecycleOwner) { setLoading(it == true) }
        viewModel.getPaymentState().observe(viewLifecycleOwner) { onPaymentState(it) }
        // The issuer asks the user to authenticate: the 3-D Secure SDK's step-up shows its challenge.
        viewModel.challenge.observe(viewLifecycleOwner) { setBusy(false); pathshape.CheckoutHelper.routeStepUp(it, requireContext(), ga.e_2()) }
    }

    /**
     * On success, the saved payment session is cleared and the callback is told, but only when the
     * checkout item is known. The success screen opens only when there is no callback, and then
     * the sheet closes. An abort only closes the sheet. Failures show the error toast and leave
     * the sheet open for another try. Any other non-null state just ends busy.
     */
    private fun onPaymentState(state: PaymentState?) {
        when (state) {
            null -> {}
            is PaymentState.PaymentStateSuccess -> {
                AppSettings.instance.clearSession()
                setBusy(false)
                checkoutViewModel.item?.let { callback?.onPaymentCompleted(it, state) }
                if (callback == null) showPostPurchase(state.orderId)
                // Allowing state loss lets the sheet close even when the state arrives after
                // onSaveInstanceState.
                dismissAllowingStateLoss()
            }
            is PaymentStateAbort -> dismissAllowingStateLoss()
            is FailThrown -> handlePaymentError(state.throwable)
            is PaymentStateFailed, is FailTimeOut -> showPaymentError()
            else -> setBusy(false)
        }
    }

    /** A host that takes no payment callback: the purchase goes on to its success screen. */
    private fun showPostPurchase(orderId: String) {
        val item = checkoutViewModel.item
        val destination = if (checkoutViewModel.isDonation) "DONATION_SUCCESS_SCREEN" else "SUCCESS_SCREEN"
        PostPurchaseNavigator.navigateFromBundle(requireActivity(), Bundle().apply {
            putString("receiptId", orderId)
            putStringArrayList("destinations", arrayListOf(destination))
            putString("sharingUrl", item?.sharingUrl)
            putString("storeName", item?.store?.storeNameAndBranch)
            putInt("quantity", checkoutViewModel.selectedQuantity)
            putBoolean("isManufacture", checkoutViewModel.isManufacturerItem())
        })
    }

    fun getTotalPrice(): Price? =
        checkoutViewModel.priceCalculation(checkoutViewModel.selectedQuantity)?.priceIncludingTaxes

    fun setTitle(titleRes: Int, price: String) {
        binding?.tvTitle?.setText(titleRes)
        binding?.tvPrice?.text = price
    }

    fun updatePayButton() {
        binding?.btnPay?.text = getString(R.string.checkout_view_buy_button)
        // Called after every setBusy change, so the button follows both the busy flag and whether
        // a method is chosen.
        binding?.btnPay?.isEnabled = !busy && selectedMethod() != null
    }

    /** Pays the reserved order; without an order the sheet reports a setup failure. */
    fun submitPayment(payload: AuthorizationPayload) {
        // The order id is checked before the method. If either is missing, busy is cleared and the
        // setup-failure toast is shown.
        val orderId = orderDetails().getOrderId() ?: return onPaymentSetupFailed()
        val method = selectedMethod() ?: return onPaymentSetupFailed()
        resetErrors()
        setBusy(true)
        val returnUrl = arguments?.getString("returnUrl")
        // The sheet's returnUrl argument fills the payload only when the payload brings none of
        // its own.
        viewModel.pay(orderId, if (payload.returnUrl == null) payload.copy(returnUrl = returnUrl) else payload, method)
    }

    fun submitAuthorization(payload: AuthorizationPayload) = submitPayment(payload)

    /** An additional authorization was sent (3-D Secure, redirect): wait for its answer. */
    fun onAuthorized() {
        // The redirect wait ends, but the sheet stays busy until the PaymentState for this
        // authorization arrives.
        redirecting = false
        setBusy(true)
    }

    fun adyenRedirectComponent(): RedirectComponent? = redirectComponent

    /** Uses [component] for the shopper's redirect; its answer authorizes the pending payment. */
    fun attachRedirectComponent(component: RedirectComponent) {
        redirectComponent = component
        // The shopper leaves the app: keep the payment so the item screen can reopen the sheet.
        AppSettings.instance.saveSession(PaymentSession(providerName(), selectedMethod()?.paymentType?.name ?: arguments?.getString("paymentType"), arguments?.getString("paymentData"), viewModel.getPaymentId(), arguments?.getString("itemId")))
        // Both observers are tied to the view lifecycle, so answers stop being handled once the
        // view is destroyed.
        component.observe(viewLifecycleOwner) { onRedirectDetails(it) }
        component.observeErrors(viewLifecycleOwner) { handlePaymentError(it.exception) }
    }

    fun onRedirectDetails(data: ActionComponentData) {
        // A redirect answer cannot be matched to a payment without a held payment id, so it is
        // reported as a setup failure.
        val paymentId = viewModel.getPaymentId() ?: return onPaymentSetupFailed()
        onAuthorized()
        viewModel.authorize(paymentId, providerName(), AuthorizationPayload(details = data.details?.toString(), paymentData = data.paymentData))
    }

    private fun providerName(): String =
        arguments?.getString("provider") ?: orderDetails().getSelectedProvider() ?: "ADYEN"

    /** Back from a Braintree browser switch (3-D Secure in the browser). */
    fun resumeFromRedirect() {
        val activity = activity ?: return
        // Null when no browser-switch result is pending. The result then reaches 3-D Secure only
        // if a client was set.
        val result = brainTreeClient.deliverBrowserSwitchResult(activity) ?: return
        threeDSecureClient?.onBrowserSwitchResult(result) { r, e -> handleThreeDSecureResult(r, e) }
    }

    /** A Braintree nonce (card after 3-D Secure, Google Pay, Venmo) authorizes the pending payment. */
    fun authorizeNonce(nonce: String?, error: Exception?) {
        // An error outranks a nonce, and a missing nonce is treated as a setup failure. With a
        // held payment id the nonce authorizes that payment; without one, submitPayment starts a
        // new payment.
        if (error != null) return handlePaymentError(error)
        if (nonce == null) return handleMissingPrice()
        val paymentId = viewModel.getPaymentId()
        val payload = AuthorizationPayload(savePaymentMethod = binding?.storeCheckbox?.isChecked == true, paymentType = selectedMethod()?.paymentType?.name, type = "braintreeAuthorizationPayload", nonce = nonce)
        if (paymentId != null) {
            onAuthorized()
            viewModel.authorize(paymentId, providerName(), payload)
        } else {
            submitPayment(payload)
        }
    }

    fun handleThreeDSecureResult(result: ThreeDSecureResult? = null, error: Exception? = null) =
        authorizeNonce(result?.tokenizedCard?.string, error ?: result?.errorMessage?.let { Exception(it) })

    fun handleGooglePayResult(nonce: PaymentMethodNonce? = null, error: Exception? = null) = authorizeNonce(nonce?.string, error)

    fun handleVenmoResult(nonce: VenmoAccountNonce? = null, error: Exception? = null) = authorizeNonce(nonce?.string, error)

    /** The Google Pay screen's answer (request code 1245); cancelled leaves the sheet open. */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // A cancel ends busy at once. Otherwise the Google Pay component takes the data, and busy
        // is cleared if there is no component.
        if (resultCode == Activity.RESULT_CANCELED) return setBusy(false)
        googlePayComponent?.handleActivityResult(resultCode, data) ?: setBusy(false)
    }

    /**
     * A non-Throwable error is wrapped in an Exception made from its text, so every path reaches
     * handlePaymentError.
     */
    fun handleError(error: Any?) = handlePaymentError(error as? Throwable ?: Exception(error.toString()))

    fun handlePaymentError(error: Throwable) {
        setBusy(false)
        showPaymentError()
    }

    fun handleMissingPrice() = onPaymentSetupFailed()

    /**
     * The setup-failure toast and the payment-error toast show the same generic text, short here
     * and long in showPaymentError. context?. skips the toast when the fragment is detached.
     */
    fun onPaymentSetupFailed() {
        setBusy(false)
        context?.let { Toast.makeText(it, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show() }
    }

    fun showPaymentError() {
        setBusy(false)
        context?.let { Toast.makeText(it, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show() }
    }

    fun resetErrors() {
        binding?.zipcodeInput?.error = null
    }

    fun proceedWithoutBiometrics() {
        // With no method selected, this reports a setup failure instead.
        selectedMethod()?.let { viewModel.payWithoutBiometrics(it) } ?: onPaymentSetupFailed()
    }

    fun handleBiometricPayment(paymentId: String) {
        setBusy(true)
        viewModel.loadBiometrics(paymentId)
    }

    fun reloadPayment(paymentId: String) {
        // The given id replaces the held one before the payment is retried without biometrics.
        viewModel.setPaymentId(paymentId)
        proceedWithoutBiometrics()
    }

    fun setBusy(isBusy: Boolean) {
        busy = isBusy
        setLoading(isBusy)
        updatePayButton()
    }

    fun setProcessing(processing: Boolean) = setBusy(processing)

    fun setLoading(loading: Boolean) = if (loading) showLoading() else hideProgress()

    fun showLoading() {
        // Dimming to 0.4 and disabling the other-method button stops the user from closing the
        // sheet mid-payment. The pay button is handled by updatePayButton.
        binding?.paymentMethodsView?.alpha = 0.4f
        binding?.btnOther?.isEnabled = false
    }

    fun hideProgress() {
        binding?.paymentMethodsView?.alpha = 1f
        binding?.btnOther?.isEnabled = true
    }

    fun hideKeyboard() {
        val v = view ?: return
        (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
    }

    /** A saved Braintree card is paid with its security code, tokenized by CvcEntryCallback. */
    fun showCvc(method: PaymentMethods) {
        // The cast holds because both newInstance builders create a PaymentFragment. A sheet made
        // any other way would throw ClassCastException here.
        cvcSheet = app.ui.CvcBottomSheet(requireContext(), method.displayValue ?: "", getString(R.string.checkout_view_buy_button), CvcEntryCallback(this as PaymentFragment, method)).also { it.show() }
    }

    fun dismissCvc() {
        cvcSheet?.dismiss()
        cvcSheet = null
    }

    /** Closes the sheet; leaving without paying cancels the order. */
    fun closeSheet(paid: Boolean) {
        // Leaving without payment aborts the order before the sheet closes. Both paths hide the
        // progress dimming first.
        hideProgress()
        if (!paid) viewModel.abort()
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmField val COMPANION: Companion = this

        /** Reopens the sheet for a payment left pending (redirect or wallet) in an earlier session. */
        fun newInstance(provider: String?, paymentType: String?, paymentData: String?, reference: String?, metadata: String?, itemId: String?): PaymentSheetFragment =
            PaymentFragment().apply {
                arguments = Bundle().apply {
                    putString("provider", provider)
                    putString("paymentType", paymentType)
                    putString("paymentData", paymentData)
                    // The reference is what makes onViewCreated treat the sheet as waiting for a
                    // redirect answer.
                    putString("reference", reference)
                    putString("metadata", metadata)
                    putString("itemId", itemId)
                    // A reopened sheet takes the time of reopening as its order start.
                    putLong("orderCreatedAt", System.currentTimeMillis())
                }
            }

        /** The method to pay with is the one selected on the activity's EmbeddedCheckoutViewModel. */
        fun newInstance(isDonation: Boolean, returnUrl: String, orderCreatedAt: Long, itemId: String, brainTreeToken: String?): PaymentSheetFragment =
            PaymentFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isDonation", isDonation)
                    putString("returnUrl", returnUrl)
                    putLong("orderCreatedAt", orderCreatedAt)
                    putString("itemId", itemId)
                    // When brainTreeToken is null, the key is stored with a null value, so
                    // brainTreeClient's fallback applies.
                    putString("brainTreeToken", brainTreeToken)
                }
            }
    }
}
