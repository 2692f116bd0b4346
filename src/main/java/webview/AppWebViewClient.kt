package webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import app.ui.LoadingWebViewClient
import com.app.tgtg.R
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.customview.WebView

/**
 * WebViewActivity's page client: the loading view and tel: links as in the app's WebView
 * ([LoadingWebViewClient]); after the first page the history is cleared, so back never returns to
 * the blank page before it.
 */
class AppWebViewClient(private val activity: WebViewActivity) : WebViewClient() {
    private val loading = LoadingWebViewClient(activity.findCachedView(R.id.webView) as WebView)

    override fun onPageStarted(view: android.webkit.WebView, url: String, favicon: Bitmap?) =
        loading.onPageStarted(view, url, favicon)

    override fun onPageFinished(view: android.webkit.WebView, url: String) {
        loading.onPageFinished(view, url)
        if (activity.isFirstLoad) {
            activity.isFirstLoad = false
            view.clearHistory()
        }
    }

    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean =
        loading.shouldOverrideUrlLoading(view, request)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean =
        loading.shouldOverrideUrlLoading(view, url)
}
