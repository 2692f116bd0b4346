package app.ui

import android.os.Handler
import analytics.Analytics
import analytics.AnalyticsScreen
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.itemview.ItemViewActivity

internal class CancelPaymentAction(
    private val owner: WaitForThirdPartyFragment,
    private val orderId: String?
) : () -> Unit {

    override fun invoke() {
        // Nothing is tracked or dismissed when the dialog is already gone.
        owner.dialog?.let { dialog ->
            val paymentOrderId = orderId
            val cb = owner.callback
            // A set callback takes precedence; the activity is told only when there is no
            // callback.
            if (cb != null) {
                cb.onSelected(paymentOrderId)
            } else {
                when (owner.activity) {
                    is ItemViewActivity -> (owner.activity as ItemViewActivity)
                        .onPaymentCancelled(paymentOrderId)

                    is DonationActivity -> {
                        val ref = owner.activity as DonationActivity
                        // Runs 500 ms later on the current thread's Looper.
                        Handler().postDelayed(
                            androidx.emoji2.text.k_2(ref, 2),
                            500L
                        )
                    }
                }
            }

            Analytics.tracker.track(
                AnalyticsScreen.ACTION_CANCEL_THIRDPARTY_PAYMENT,
                "Order_Id",
                paymentOrderId ?: ""
            )

            dialog.dismiss()
        }
    }
}
