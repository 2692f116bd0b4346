package webview

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.core.content.FileProvider
import com.app.tgtg.activities.webview.WebViewActivity
import java.io.IOException

/**
 * WebViewActivity's chrome client: a page's file input opens a chooser between the file pickers
 * and the camera (the photo goes to a new image file, [WebViewActivity.picturePath], which the
 * camera gets through FileProvider); the activity's onActivityResult hands the result to
 * [WebViewActivity.filePathCallback].
 */
class AppWebChromeClient(private val activity: WebViewActivity) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: android.webkit.WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // A chooser still open is answered with nothing before the new one takes over.
        activity.filePathCallback?.onReceiveValue(null)
        activity.filePathCallback = filePathCallback

        var cameraIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (cameraIntent!!.resolveActivity(activity.packageManager) != null) {
            val photo = try {
                WebViewActivity.createImageFile(activity)
            } catch (e: IOException) {
                null
            }
            if (photo != null) {
                activity.picturePath = "file:" + photo.absolutePath
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.app.tgtg.fileprovider", photo))
            } else {
                cameraIntent = null
            }
        } else {
            cameraIntent = null
        }

        val pick = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        val chooser = Intent(Intent.ACTION_CHOOSER)
            .putExtra(Intent.EXTRA_INTENT, pick)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntent?.let { arrayOf(it) } ?: emptyArray<Intent>())
        activity.startActivityForResult(chooser, FILE_CHOOSER_REQUEST)
        return true
    }

    companion object {
        const val FILE_CHOOSER_REQUEST = 1
    }
}
