package com.app.tgtg.activities.tabdiscover.browsebuckets

import android.os.Bundle
import callbacks.BaseActivity
import com.adyen.checkout.bcmc.d_2
import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView

/**
 * The bucket browser screen: its recommendation empty-state card, kept clear of the system bars by
 * d_2's insets case (48dp plus the status-bar inset on top, the navigation-bar inset below), and
 * the message bar that plays the favourite animation (app.callbacks.DispatchRunnable case 5).
 */
class BucketBrowserActivity : BaseActivity() {
    /** Set once the content is laid out; null before. */
    @JvmField var messageBarView: MessageBarView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bucket_browser)
        messageBarView = findViewById(R.id.messageBar)
        addDisposable(eventObservable().subscribe(d_2(this, 1)))
    }
}
