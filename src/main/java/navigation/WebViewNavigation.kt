package navigation

import android.app.Activity
import settings.AppSettings

/** Opens [url] in the app's web view, [key] naming the page (e.g. "privacy"), under the title [title]. */
fun Activity.openWebView(key: String, url: String?, title: Int) = AppSettings.openWebView(this, key, url, title)
