package com.app.tgtg.customview

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.LoadingWebViewClient

/**
 * The app's WebView: shows [loadingView] while a page loads and opens tel: links in the dialer of
 * [activity] (see [LoadingWebViewClient], installed here; a screen may set its own client).
 */
open class WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : android.webkit.WebView(context, attrs) {
    /** The screen hosting this view, used to start the dialer. */
    var activity: Activity? = null

    /** Shown from page start to page finish; may be null. */
    var loadingView: View? = null

    init {
        webViewClient = LoadingWebViewClient(this)
    }

    fun setProgressView(view: View?) {
        loadingView = view
    }

    companion object {
        /**
         * For a device that cannot place calls: shows the [number] in a dialog, with an action
         * that copies it to the clipboard.
         */
        @JvmStatic
        fun handleTelephoneLink(webView: WebView, number: String) {
            val context = webView.activity ?: webView.context
            AlertDialog.Builder(context)
                .setMessage(number)
                .setPositiveButton(android.R.string.copy) { _, _ ->
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("tel", number))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
