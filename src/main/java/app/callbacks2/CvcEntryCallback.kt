/*
 * Listens to the CVC bottom sheet. On pay, it builds a Braintree Card holding only the entered CVC
 * and tokenizes it through a new CardClient stored on the fragment, and the result goes to a
 * CallbackAdapter bound to the payment method. On cancel, the sheet is dismissed.
 */
package app.callbacks2

import android.text.TextUtils
import app.ui.CvcBottomSheet
import callbacks.CallbackAdapter
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.braintreepayments.api.CardClient as a0_2
import com.braintreepayments.api.Card as y_2

class CvcEntryCallback(val fragment: PaymentFragment, val paymentMethod: PaymentMethods?) : CvcBottomSheet.CvcListener {
    override fun onPay(cvc: String?) {
        val request = y_2()
        // isEmpty is true for both null and "", so either case sends a null cvv.
        if (TextUtils.isEmpty(cvc)) {
            request.cvv = null
        } else {
            request.cvv = cvc
        }

        fragment.braintreeApi = a0_2(fragment.brainTreeClient)
        val cardClient = fragment.braintreeApi!!
        cardClient.tokenize(request, CallbackAdapter(paymentMethod, fragment))
    }

    override fun onCancel() {
        fragment.dismissCvc()
    }
}
