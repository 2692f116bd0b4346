/*
 * Builds a send intent that shares a bundled feed image with one app and emits it on the view
 * model's shareIntent. The image URI is resolved in the caller's context, then the intent is built
 * and emitted on the main dispatcher.
 */
package app.postpurchase.share

import android.content.ComponentName
import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareInstagramFeedSuspend(model: PurchaseSuccessViewModel) {
    // Throws if the share manager is null.
    val uri = model.shareManager!!.getDrawableUri(R.drawable.insta_feed_clean)
    withContext(Dispatchers.Main) {
        // the share manager must still be set when the intent is built
        model.shareManager!!
        model.shareIntent.emit(Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            setPackage("com.instagram.android")
            // Package plus an explicit component sends the intent straight to that one activity.
            component = ComponentName(
                "com.instagram.android",
                "com.instagram.share.handleractivity.ShareHandlerActivity"
            )
        })
    }
}
