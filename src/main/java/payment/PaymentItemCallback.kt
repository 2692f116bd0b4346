package payment

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import vouchers.VoucherItem

/** Opens the details of a tapped voucher of the payment-detail screen. */
class PaymentItemCallback(private val activity: Activity) {
    fun onVoucherClicked(item: VoucherItem) {
        val voucherId = item.voucher.id ?: return
        activity.startActivity(
            Intent(activity, VoucherDetailActivity::class.java)
                .putExtra("voucher_id", voucherId)
                .putExtra("show_toolbar", true)
        )
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
