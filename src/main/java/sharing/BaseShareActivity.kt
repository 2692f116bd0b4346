package sharing

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import callbacks.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.services.sharing.ShareTarget
import share.ShareManager

/**
 * A screen that shares to other apps: besides the share buttons of its own, the Instagram sheet
 * (story or feed) reports back here.
 */
abstract class BaseShareActivity : BaseActivity() {

    /** The image an Instagram share posts: a drawable of this app. */
    open val shareImage: Int = R.drawable.success_bg_2_main

    /** The image as a link another app can open. */
    open fun shareImageUri(): Uri = ShareManager(this).getDrawableUri(shareImage)

    /** Shares [shareImage] to the Instagram activity chosen in the sheet (story or feed). */
    open fun onInstagramTargetSelected(target: ShareTarget) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .setClassName("com.instagram.android", target.activityName)
            .putExtra(Intent.EXTRA_STREAM, shareImageUri())
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            onInstagramShareDismissed()
        }
    }

    /** The Instagram share ended without posting: a screen that is also the sheet's cancel listener gets its onCancel. */
    open fun onInstagramShareDismissed() {
        (this as? DialogInterface.OnCancelListener)?.onCancel(null)
    }
}
