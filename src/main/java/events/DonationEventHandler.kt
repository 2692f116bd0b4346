package events

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity
import insets.InsetsObserver
import io.reactivex.rxjava3.functions.Consumer
import utils.AppUtils

/**
 * The donation screen's window-insets handler (kind 2, the only kind used): the back button stays
 * below the status bar and the bottom bar above the navigation bar.
 */
class DonationEventHandler(private val target: Any, private val kind: Int) : Consumer<InsetsObserver.Margins> {
    override fun accept(margins: InsetsObserver.Margins) {
        val activity = target as DonationActivity
        AppUtils.applyTopInset(activity.findViewById<ImageButton>(R.id.ibBack), margins.top)
        val bottomNav = activity.findViewById<LinearLayout>(R.id.bottomNav)
        bottomNav.setPadding(bottomNav.paddingLeft, bottomNav.paddingTop, bottomNav.paddingRight, margins.bottom)
    }
}
