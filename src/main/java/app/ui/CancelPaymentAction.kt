/*
 * Cancels a pending third-party payment when invoked, and does nothing if the owner fragment has
 * no dialog. If the owner has a callback, it receives the order ID. Otherwise the embedded payment
 * sheet of the hosting item or donation screen is told to stop processing. The cancel is then
 * tracked in analytics, and the dialog is dismissed last.
 */
package app.ui

import android.os.Handler
import analytics.Analytics
import analytics.AnalyticsScreen
import app.callbacks2.PaymentSheetFragment
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity

internal class CancelPaymentAction(
    private val owner: WaitForThirdPartyFragment,
    private val orderId: String?
) : () -> Unit {

    override fun invoke() {
        owner.dialog?.let { dialog ->
            val paymentOrderId = orderId
            val cb = owner.callback
            if (cb != null) {
                // A null order ID is passed as an empty string.
                cb.onSelected(paymentOrderId.orEmpty())
            } else {
                when (owner.activity) {
                    // The payment sheet leaves its processing state: the shopper stays to pay otherwise.
                    is ItemViewActivity -> ((owner.activity as ItemViewActivity).supportFragmentManager
                        .findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)?.setProcessing(false)

                    is DonationActivity -> {
                        val ref = owner.activity as DonationActivity
                        // On the donation screen the reset runs 500 ms later on the current
                        // thread's looper, not immediately as on the item screen.
                        Handler().postDelayed(
                            { (ref.supportFragmentManager.findFragmentByTag("EmbeddedPaymentFragment") as PaymentSheetFragment?)?.setProcessing(false) },
                            500L
                        )
                    }
                }
            }

            Analytics.track(
                AnalyticsScreen.ACTION_CANCEL_THIRDPARTY_PAYMENT,
                "Order_Id",
                paymentOrderId ?: ""
            )

            dialog.dismiss()
        }
    }
}
