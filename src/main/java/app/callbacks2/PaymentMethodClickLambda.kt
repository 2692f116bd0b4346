/*
 * Handles a tap on a payment method in the checkout list, and missing or inactive methods are
 * ignored. A FAKE_DOOR method without vouchers opens a voucher dialog with its icon and name. Any
 * other method is selected in the view model, and if the chosen quantity is within the limit, the
 * payment screen opens. Each tap that gets past the first check ends with an analytics event.
 */
package app.callbacks2

import app.callbacks2.EmbeddedCheckoutFragment as CheckoutFragment
import android.os.Bundle
import android.widget.Toast
import analytics.Analytics
import analytics.AnalyticsScreen
import app.ui.PaymentVoucherDialog
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentType
import kotlin.jvm.internal.Lambda

class PaymentMethodClickLambda(val fragment: CheckoutFragment): Function1<PaymentMethodWrapper, Unit>, Lambda<Unit>(1) {
    override operator fun invoke(t: PaymentMethodWrapper) {
        val viewModel = fragment.viewModel
        val wrapper = t
        val pm = wrapper.paymentMethods
        // This returns before the analytics call, so ignored taps are not tracked.
        if (pm == null || pm.cardStatus != CardStatus.ACTIVE) return

        if (pm.paymentType == PaymentType.FAKE_DOOR && !pm.hasVouchersEnabled) {
            val bundle = Bundle()
            // Only the first large icon is used, and indexing assumes the list, when present, is
            // not empty.
            pm.icons?.largeIcons?.let {
                it[0]?.url?.let { url ->
                    bundle.putString("paymentMethodIcon", url)
                }
            }
            pm.recurringInfo?.getDisplayValue(PaymentType.FAKE_DOOR)?.let {
                bundle.putString("paymentMethodName", it)
            }
            // The dialog is kept in activeDialog so the fragment holds a reference to it, and it
            // is shown under the tag "ape_view".
            fragment.activeDialog = PaymentVoucherDialog().apply {
                arguments = bundle
            }
            fragment.activeDialog?.show(fragment.childFragmentManager, "ape_view")
        } else {
            // The selection happens before the quantity check, so the method stays selected even
            // when the toast is shown.
            viewModel.selectPaymentMethod(pm)
            // For example, quantity 3 with maxQuantity 2 shows the toast with "2" filled in and
            // re-enables buying, staying on the list.
            if (fragment.getSelectedQuantity() > viewModel.maxQuantity()) {
                val toast = String.format(fragment.resources.getString(R.string.checkout_view_toast_voucher_not_applicable_for_quantity), viewModel.maxQuantity().toString())
                Toast.makeText(fragment.requireContext(), toast, Toast.LENGTH_LONG).show()
                fragment.setBuyEnabled(true)
            } else {
                // Disabling the list blocks further taps while loading runs and the payment
                // fragment opens.
                fragment.binding!!.itemList.isEnabled = false
                fragment.showLoading()
                fragment.openPaymentFragment(pm)
            }
        }

        // analytics
        val orderId = viewModel.getOrderId()
        // The saved-method flag is true only when providerType equals "adyenSavedPaymentMethod"
        // and is null when providerType is null.
        Analytics.instance.track(
            AnalyticsScreen.ACTION_PAYMENT_METHOD_SELECTED_FROM_LIST,
            mapOf(
                "Payment_Method" to pm.paymentType?.name,
                "Payment_Provider" to pm.paymentProvider,
                "Order_Id" to orderId,
                "Is_Default_Payment_Method" to (fragment.viewModel.defaultPaymentMethod != null),
                "Is_Saved_Payment_Method " to pm.providerType?.equals("adyenSavedPaymentMethod")
            )
        )
    }
}
