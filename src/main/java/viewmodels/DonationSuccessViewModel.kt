package viewmodels

import androidx.lifecycle.ViewModel
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessActivity

/** The donation success screen's state: the store donated to, the receipt, and the post-purchase screens still to show. */
class DonationSuccessViewModel : ViewModel() {
    var storeName: String? = null
    var receiptId: String? = null
    var destinations: ArrayList<String> = ArrayList()
    /** Set by the screen while it exists; cleared in its onDestroy. */
    var navigator: DonationSuccessActivity.Navigator? = null
}
