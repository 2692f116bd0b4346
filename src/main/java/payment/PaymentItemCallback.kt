package payment

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R
import vouchers.VoucherItem

/** Opens the details of a tapped voucher of the payment-detail screen. */
class PaymentItemCallback(private val activity: Activity) {
    fun onVoucherClicked(item: VoucherItem) {
        val voucherId = item.voucher.id ?: return
        activity.startActivity(
            Intent().setClassName(activity, VOUCHER_DETAIL)
                .putExtra("voucher_id", voucherId)
                .putExtra("show_toolbar", true)
        )
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }

    private companion object {
        // By name: the voucher detail screen is not in the build yet.
        const val VOUCHER_DETAIL = "com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity"
    }
}
