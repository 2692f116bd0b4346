package app.hilt.base

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import settings.AppSettings

/** The privacy-screen entry of the privacy policy: opens the country's privacy policy in the web view. */
class OnPrivacyLinkClick(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(view: View) =
        AppSettings.openWebView(activity, "privacy", AppSettings.getConfiguration().privacyUrl, R.string.privacy_menu_policy)
}
