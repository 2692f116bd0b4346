package app.hilt.base

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import settings.AppSettings

/**
 * The privacy-screen entry of the third parties the app shares data with: they are listed in the
 * country's privacy policy, opened in the web view under this entry's title.
 */
class OnThirdPartyClick(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(view: View) =
        AppSettings.openWebView(activity, "thirdParties", AppSettings.getConfiguration().privacyUrl, R.string.privacy_menu_third_parties)
}
