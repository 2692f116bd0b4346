/*
 * Shows a web page inside the app. onCreate reads the URL, title, destination and cookie flag from
 * the intent extras into WebViewModel, then connects the custom WebView to the loading view, the
 * app's web and chrome clients and a JavaScript bridge named "Android", and loads the URL. Back
 * presses step back through the page history before leaving the screen, and this holds for the
 * toolbar button, the key event and the system back alike. onActivityResult answers
 * filePathCallback with the picked URI, or with picturePath when the result carries no data, and
 * then clears it.
 */
package com.app.tgtg.activities.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import analytics.Analytics
import analytics.AnalyticsScreen
import settings.AppSettings
import settings.onBackFromTaskRoot
import utils.AppUtils.setStatusBarColor as applyStatusBarColor
import webview.AppWebChromeClient
import webview.AppWebViewClient
import webview.WebViewModel
import callbacks.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.customview.WebView
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class WebViewActivity : BaseActivity() {

	companion object {
		const val DEFAULT_INT = 0

		/**
		 * Creates an empty .jpg in the public Pictures directory whose prefix is JPEG_ plus the
		 * current time as yyyyMMdd_HHmmss. createTempFile adds a random part before the suffix, so
		 * two calls in the same second still get different files. It throws IOException if the
		 * file cannot be created.
		 */
		@JvmStatic
		@Throws(IOException::class)
		fun createImageFile(context: WebViewActivity): File {
			// Create an image file name
			val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
			val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
			val imageFileName = "JPEG_" + timeStamp + "_"

			return File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",  /* suffix */
				storageDir /* directory */
			)
		}
	}

	/**
	 * Pending file chooser answer. It is answered at most once per result, and is set to null
	 * afterwards so a later result cannot reach a callback that was already used.
	 */
	var filePathCallback: ValueCallback<Array<Uri>>? = null
	/**
	 * Fallback for a result whose intent has no data URI; it is parsed as-is with Uri.parse.
	 */
	var picturePath: String? = null
	var clearCookies = false

									///////////////
									// MVVM
									///////////////
	private val viewModel: WebViewModel by viewModels()
	fun model() = viewModel

	var isFirstLoad = true

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onActivityResult(requestCode, resultCode, intent)

		// results stays null when the user cancels or no URI is found, and that null is passed on
		// to the callback.
		var results: Array<Uri>? = null
		if (resultCode == Activity.RESULT_OK) {
			if (intent == null || intent.data == null) {
				val path = picturePath
				if (path != null) {
					results = arrayOf(Uri.parse(path))
				}
			} else {
				val dataString: String? = intent.dataString
				if (dataString != null) {
					results = arrayOf(Uri.parse(dataString))
				}
			}
		}
		filePathCallback?.onReceiveValue(results)
		filePathCallback = null
	}

	override fun onBackPressed() {
		// If the page has history, back goes to the previous page. At the task root,
		// AppSettings.onBackFromTaskRoot takes over. Otherwise the screen closes with the slide
		// animation.
		if ((findCachedView(R.id.webView) as WebView).canGoBack()) {
			(findCachedView(R.id.webView) as WebView).goBack()
		} else if (isTaskRoot) {
			AppSettings.onBackFromTaskRoot(this)
		} else {
			super.onBackPressed()

			overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)

			finish()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		setContentView(R.layout.webview_container_template)

		window.applyStatusBarColor(this, R.color.background_beige)

		// validate intent
		if (intent.hasExtra("URL")) {
			// Marks the page as shown in the app: "page?a=b" becomes "page?a=b&webview=1", while a
			// URL already containing "webview=1" is kept as it is.
			model().url = intent.getStringExtra("URL")!!.let {
				if (!it.contains("webview=1")) {
					Uri.parse(it).buildUpon().appendQueryParameter("webview", "1").build().toString()
				} else {
					it
				}
			}
		} else {
			// Without a URL there is nothing to load, so the screen shows an error and leaves. The
			// return keeps loadUrl from reaching the !! on a null url.
			Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
			onBackPressed()
			return
		}
		if (intent.hasExtra("TITLE")) {
			// A missing or 0 title means the toolbar text is left unchanged (see the check below).
			model().titleRes = intent.getIntExtra("TITLE", DEFAULT_INT)
		}
		if (intent.hasExtra("DESTINATION")) {
			model().destination = intent.getStringExtra("DESTINATION")
		}

		if (intent.getBooleanExtra("PARTNER_LOGIN", false)) {
			Analytics.instance.track(AnalyticsScreen.SCREEN_MYSTORE_LOGIN)
		}
		clearCookies = intent.getBooleanExtra("CLEAR_COOKIES", false)

		(findCachedView(R.id.ivToolbarBack) as ImageButton).setOnClickListener { onBackPressed() }

		(findCachedView(R.id.loadingAnimation) as TGTGLoadingView).visibility = View.GONE
		(findCachedView(R.id.webView) as WebView).setProgressView(findCachedView(R.id.loadingAnimation) as TGTGLoadingView)
		(findCachedView(R.id.webView) as WebView).activity = this
		(findCachedView(R.id.webView) as WebView).setWebViewClient(AppWebViewClient(this))
		(findCachedView(R.id.webView) as WebView).setWebChromeClient(AppWebChromeClient(this))
		(findCachedView(R.id.webView) as WebView).getSettings().setJavaScriptEnabled(true)
		(findCachedView(R.id.webView) as WebView).addJavascriptInterface(JsBridge(), "Android")

		if (model().titleRes != 0){
			(findCachedView(R.id.tvToolbarTitle) as TextView).setText(model().titleRes)
		}

		// Cache, history and all cookies are cleared before loadUrl, so the page starts without an
		// earlier session. flush writes the cookie removal to storage.
		if (clearCookies) {
			(findCachedView(R.id.webView) as WebView).clearCache(true)
			(findCachedView(R.id.webView) as WebView).clearHistory()

			CookieManager.getInstance().removeAllCookies(null)
			CookieManager.getInstance().flush()
		}
		(findCachedView(R.id.webView) as WebView).loadUrl(model().url!!)

		applyWindowInsets()
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// Only the ACTION_DOWN of the back key is handled here. Returning true consumes it, so the
		// default handling does not run a second back.
		if (event?.action == KeyEvent.ACTION_DOWN)
			when (keyCode) {
				KeyEvent.KEYCODE_BACK -> {
					onBackPressed()
					return true
				}
			}
		return super.onKeyDown(keyCode, event)
	}

	inner class JsBridge {

		/**
		 * Page JavaScript calls this as Android.submitBtnClicked(). Bridge calls do not run on the
		 * UI thread, which is why finish is posted with runOnUiThread.
		 */
		@JavascriptInterface
		fun submitBtnClicked() {
			// Result code 1267 is set for the caller only when the destination extra equals
			// "alrivel". Other destinations finish with no result set here.
			if (model().destination == "alrivel") {
				setResult(1267)
			}
			// The page's submit closes the screen (with the result set above, if any).
			runOnUiThread { finish() }
		}

	}

	//CACHED VIEWS

	val viewCache = mutableMapOf<Int, View?>()

	/**
	 * The first lookup of an id goes to findViewById and later lookups come from viewCache. An id
	 * that is not in the layout returns null and is looked up again on the next call.
	 */
	fun findCachedView(id: Int): View? {
		var view = viewCache[id]
		if (view == null) {
			view = findViewById(id)
			// only views that were found are cached
			if (view != null) {
				viewCache[id] = view
			}
		}
		return view
	}


}
