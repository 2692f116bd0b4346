package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R

/**
 * Click actions of screens, picked by [kind]: 3 = the payment-detail screen's "add voucher" row,
 * which opens AddVoucherActivity.
 */
class ActivityClickListener(private val activity: Activity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            3 -> {
                activity.startActivity(Intent().setClassName(activity, ADD_VOUCHER))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }

    private companion object {
        // By name: the add-voucher screen joins the build with the payment screens.
        const val ADD_VOUCHER = "com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity"
    }
}
