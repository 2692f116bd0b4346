/*
 * Robolectric tests of WebViewActivity, run with SignedInStart's backend and signed-in user. One
 * test taps from the More tab to the privacy link and reads the URL the WebView last loaded. The
 * other builds the activity directly with an empty Intent and expects it to finish.
 */
package com.app.tgtg.activities.webview

import android.content.Intent
import android.webkit.WebView
import com.app.tgtg.R
import com.app.tgtg.start.SignedInStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web view: a page the app links to (the privacy policy), and an intent without a URL. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val user = SignedInStart()
    @After fun stop() = user.stop()

    @Test
    fun thePrivacyPolicyOpensInTheWebView() {
        // AppDriver taps each name in turn, matching the id entry name first and then the visible
        // text, and waits up to 5 s for each to appear.
        val app = user.start("More", "moreAccountRow", "miMyProfile", "itemPrivacy", "miPrivacyLink")
        val activity = app.current() as WebViewActivity
        // The Robolectric shadow records the URL passed to the WebView instead of rendering the
        // page.
        val url = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals("https://help.example/dk/privacy?webview=1", url)
    }

    @Test
    fun withoutAUrlTheScreenCloses() {
        // Built outside AppDriver, so there is no back stack; setup runs create through resume.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, Intent()).setup().get()
        assertTrue(activity.isFinishing)
    }
}
