/*
 * Shares a bundled story image through an app-specific add-to-story action, resolving the URI
 * first and emitting the intent on shareIntent from the main dispatcher.
 */
package app.postpurchase.share

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareInstagramStorySuspend(model: PurchaseSuccessViewModel) {
    val uri = model.shareManager!!.getDrawableUri(R.drawable.insta_story_clean)
    withContext(Dispatchers.Main) {
        // the share manager must still be set when the intent is built
        model.shareManager!!
        model.shareIntent.emit(Intent("com.instagram.share.ADD_TO_STORY").apply {
            setDataAndType(uri, "image/*")
            // Lets the receiving app read the URI set as the intent data.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setPackage("com.instagram.android")
        })
    }
}
