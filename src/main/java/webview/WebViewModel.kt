package webview

import androidx.lifecycle.ViewModel

/** What WebViewActivity shows, read from its intent: the page [url], the toolbar [titleRes] (0: none) and the [destination] it was opened for. */
class WebViewModel : ViewModel() {
    var url: String? = null
    var titleRes: Int = 0
    var destination: String? = null
}
