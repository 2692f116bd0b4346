/*
 * Click handler that opens the contact spinner with the order title and 3, where the reason and
 * topic handlers pass 1 and 2.
 */
package app.contactus2

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class OrderSpinnerClickListener(private val activity: ContactUsActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.showSpinner(R.string.contact_us_order_spinner_title, 3)
    }
}
