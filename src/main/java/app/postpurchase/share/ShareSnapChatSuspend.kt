/*
 * Shares the same bundled story image as a plain send intent aimed at one named activity of
 * another app, emitting it on shareIntent from the main dispatcher.
 */
package app.postpurchase.share

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareSnapChatSuspend(model: PurchaseSuccessViewModel) {
    val uri = model.shareManager!!.getDrawableUri(R.drawable.insta_story_clean)
    withContext(Dispatchers.Main) {
        // the share manager must still be set when the intent is built
        model.shareManager!!
        model.shareIntent.emit(Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // setClassName makes the intent explicit, so it targets only that activity.
            setClassName("com.snapchat.android", "com.snapchat.android.LandingPageActivity")
        })
    }
}
