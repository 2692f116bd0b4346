/*
 * Drives the app's WebView wrapper. It shows the wrapper's loading view when a page starts and
 * hides it when the page finishes. Every navigation is intercepted. A tel: link opens the dialler
 * when the device has telephony and otherwise goes to WebView.handleTelephoneLink. Any other URL
 * is loaded in the same view.
 */
package app.ui

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.app.tgtg.customview.WebView

class LoadingWebViewClient(
    private val webView: WebView
) : WebViewClient() {

    override fun onPageFinished(view: android.webkit.WebView, url: String) {
        webView.loadingView?.visibility = View.GONE
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: android.webkit.WebView, url: String, favicon: Bitmap?) {
        webView.loadingView?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Devices on API 24+ call this overload; the string overload below covers older ones with the
     * same rules.
     */
    @TargetApi(24)
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
        val loadingUri = request.url
        if (loadingUri.toString().startsWith("tel:")) {
            if (!webView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                // Only the text after the four-character "tel:" prefix is passed on, so "tel:123"
                // yields "123".
                WebView.handleTelephoneLink(
                    webView,
                    loadingUri.toString().substring(4)
                )
            } else {
                val intent = Intent(Intent.ACTION_DIAL, loadingUri)
                (webView.activity!!).startActivity(intent)
                // The current page is reloaded after the dialler is launched.
                view.reload()
            }
            return true
        }
        // Loading the URL here and returning true keeps all navigation inside this WebView instead
        // of the default handling.
        view.loadUrl(loadingUri.toString())
        return true
    }

    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
        if (url.startsWith("tel:")) {
            if (!webView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                WebView.handleTelephoneLink(
                    webView,
                    url.substring(4)
                )
            } else {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                (webView.activity!!).startActivity(intent)
                view.reload()
            }
            return true
        }
        view.loadUrl(url)
        return true
    }

    override fun onReceivedError(
        view: android.webkit.WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
    }

    @TargetApi(23)
    override fun onReceivedError(view: android.webkit.WebView, request: WebResourceRequest, error: WebResourceError) {
    }
}
