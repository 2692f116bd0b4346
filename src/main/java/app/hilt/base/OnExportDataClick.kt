package app.hilt.base

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity

/** A privacy-screen entry: opens the privacy action screen for the action SEND_DATA. */
class OnExportDataClick(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(view: View) = PrivacyActivity.launchActionScreen(activity, "SEND_DATA")
}
