package links

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.webview.WebViewActivity

/**
 * Opens [url] in the app's web view (WebViewActivity) with the toolbar title [titleRes]; the
 * [destination] names what the page is for (e.g. "career"), so the web view can tell its result.
 */
fun openLink(activity: Activity, destination: String, url: String, titleRes: Int) {
    val intent = Intent(activity, WebViewActivity::class.java)
        .putExtra("URL", url)
        .putExtra("TITLE", titleRes)
        .putExtra("DESTINATION", destination)
    activity.startActivity(intent)
    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
}
