package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity

/**
 * Click actions of screens, picked by [kind]: 3 = the payment-detail screen's "add voucher" row,
 * which opens AddVoucherActivity.
 */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            3 -> {
                activity.startActivity(Intent(activity, AddVoucherActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
