package share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import com.app.tgtg.services.sharing.SharingButtonTag

/** Builds the post-purchase share buttons and the intents and image links they share. */
class ShareManager(val context: Context) {

    fun isAppInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (_: PackageManager.NameNotFoundException) {
        false
    }

    /** A square button drawn with [icon], tagged with its platform for the click handler. */
    fun createShareButton(platform: SharingButtonTag, icon: Int): Button {
        val size = (48 * context.resources.displayMetrics.density).toInt()
        val margin = (8 * context.resources.displayMetrics.density).toInt()
        return Button(context).apply {
            setBackgroundResource(icon)
            tag = platform
            contentDescription = platform.name.lowercase().replaceFirstChar { it.uppercase() }
            layoutParams = LinearLayout.LayoutParams(size, size).apply { setMargins(margin, 0, margin, 0) }
        }
    }

    /** The android.resource:// link of a drawable of this app, for an image share. */
    fun getDrawableUri(drawable: Int): Uri {
        val res = context.resources
        return Uri.Builder()
            .scheme("android.resource")
            .authority(res.getResourcePackageName(drawable))
            .appendPath(res.getResourceTypeName(drawable))
            .appendPath(res.getResourceEntryName(drawable))
            .build()
    }

    /** A plain-text share of [link] through the system chooser. */
    fun getShareIntent(link: String): Intent = Intent.createChooser(
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, link)
        },
        null
    )
}
