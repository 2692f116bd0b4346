package app.callbacks2

import android.content.Context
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
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import formatting.PriceFormatter

/**
 * The payment sheet (also known to callers as PaymentFragment and EmbeddedPaymentFragment): pays
 * the order reserved by the checkout sheet with the method chosen there. Arguments:
 * selectedPaymentMethod, isDonation, returnUrl, orderCreatedAt, itemId, brainTreeToken. The
 * outcome is the state PaymentViewModel derives from the provider's answer.
 */
class PaymentSheetFragment : HiltSheetFragmentBase() {

    @JvmField var binding: PaymentBinding? = null
    val viewModel: PaymentViewModel by viewModels()
    val checkoutViewModel: EmbeddedCheckoutViewModel by activityViewModels()
    val paymentViewModel: PaymentViewModel get() = viewModel
    val sessionViewModel: PaymentViewModel get() = viewModel

    @JvmField var callback: PaymentCallback? = null
    // loadingPopup (app.ui.LoadingPopupWindow) is added once LoadingPopupWindow is in the build;
    // until then the sheet shows its busy state on its own views.
    @JvmField var googlePayComponent: GooglePayComponent? = null
    @JvmField var redirecting = false
    @JvmField var orderStartTime = 0L
    private var busy = false

    /** Order id and provider of this payment. */
    inner class OrderArgs {
        fun getOrderId(): String? = checkoutViewModel.orderId ?: viewModel.getOrderId()
        fun getSelectedProvider(): String? = selectedMethod()?.paymentProvider
    }

    fun getOrderArgs() = OrderArgs()
    fun orderDetails() = OrderArgs()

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
        if (callback == null) callback = (parentFragment as? PaymentCallback) ?: (activity as? PaymentCallback)
        orderStartTime = arguments?.getLong("orderCreatedAt") ?: System.currentTimeMillis()
        viewModel.quantity = checkoutViewModel.selectedQuantity
        viewModel.savedStateHandle.set("item", checkoutViewModel.item)
        checkoutViewModel.orderId?.let { viewModel.savedStateHandle.set("orderId", it) }
        val method = selectedMethod()
        binding!!.tvTitle.text = method?.displayValue ?: method?.paymentType?.name
        binding!!.tvPrice.text = PriceFormatter.format(getTotalPrice(), 1)
        updatePayButton()
        binding!!.btnPay.setOnClickListener {
            val m = selectedMethod() ?: return@setOnClickListener onPaymentSetupFailed()
            submitPayment(AuthorizationPayload(null, null, binding!!.storeCheckbox.isChecked, m.paymentType?.name, "adyenAuthorizationPayload", m.adyenPayload))
        }
        binding!!.btnOther.setOnClickListener { closeSheet(false) }
        viewModel.loading.observe(viewLifecycleOwner) { setLoading(it == true) }
        viewModel.getPaymentState().observe(viewLifecycleOwner) { onPaymentState(it) }
    }

    private fun onPaymentState(state: PaymentState?) {
        when (state) {
            null -> {}
            is PaymentState.PaymentStateSuccess -> {
                setBusy(false)
                checkoutViewModel.item?.let { callback?.onPaymentCompleted(it, state) }
                dismissAllowingStateLoss()
            }
            is PaymentStateAbort -> dismissAllowingStateLoss()
            is FailThrown -> handlePaymentError(state.throwable)
            is PaymentStateFailed, is FailTimeOut -> showPaymentError()
            else -> setBusy(false)
        }
    }

    fun getTotalPrice(): Price? =
        checkoutViewModel.priceCalculation(checkoutViewModel.selectedQuantity)?.priceIncludingTaxes

    fun setTitle(titleRes: Int, price: String) {
        binding?.tvTitle?.setText(titleRes)
        binding?.tvPrice?.text = price
    }

    fun updatePayButton() {
        binding?.btnPay?.text = getString(R.string.checkout_view_buy_button)
        binding?.btnPay?.isEnabled = !busy && selectedMethod() != null
    }

    /** Pays the reserved order; without an order the sheet reports a setup failure. */
    fun submitPayment(payload: AuthorizationPayload) {
        val orderId = orderDetails().getOrderId() ?: return onPaymentSetupFailed()
        val method = selectedMethod() ?: return onPaymentSetupFailed()
        resetErrors()
        setBusy(true)
        val returnUrl = arguments?.getString("returnUrl")
        viewModel.pay(orderId, if (payload.returnUrl == null) payload.copy(returnUrl = returnUrl) else payload, method)
    }

    fun submitAuthorization(payload: AuthorizationPayload) = submitPayment(payload)

    /** An additional authorization was sent (3-D Secure, redirect): wait for its answer. */
    fun onAuthorized() {
        redirecting = false
        setBusy(true)
    }

    fun handleError(error: Any?) = handlePaymentError(error as? Throwable ?: Exception(error.toString()))

    fun handlePaymentError(error: Throwable) {
        setBusy(false)
        showPaymentError()
    }

    fun handleMissingPrice() = onPaymentSetupFailed()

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
        selectedMethod()?.let { viewModel.payWithoutBiometrics(it) } ?: onPaymentSetupFailed()
    }

    fun handleBiometricPayment(paymentId: String) {
        setBusy(true)
        viewModel.loadBiometrics(paymentId)
    }

    fun reloadPayment(paymentId: String) {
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

    fun dismissCvc() {
        (childFragmentManager.findFragmentByTag("cvc") as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()
    }

    /** Closes the sheet; leaving without paying cancels the order. */
    fun closeSheet(paid: Boolean) {
        hideProgress()
        if (!paid) viewModel.abort()
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmField val COMPANION: Companion = this

        /** The method to pay with is the one selected on the activity's EmbeddedCheckoutViewModel. */
        fun newInstance(isDonation: Boolean, returnUrl: String, orderCreatedAt: Long, itemId: String, brainTreeToken: String?): PaymentSheetFragment =
            PaymentSheetFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isDonation", isDonation)
                    putString("returnUrl", returnUrl)
                    putLong("orderCreatedAt", orderCreatedAt)
                    putString("itemId", itemId)
                    putString("brainTreeToken", brainTreeToken)
                }
            }
    }
}
