package app.utils

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

private val imageClient by lazy { OkHttpClient() }

/**
 * Loads the image at [url] into [imageView] while this fragment lives: fetched and decoded off the
 * main thread, then set unless the view was given another url meanwhile. A null or blank url, or a
 * failed load, leaves the view empty.
 */
fun Fragment.setDrawableFor(url: String?, imageView: ImageView) {
    imageView.setImageDrawable(null)
    imageView.tag = url
    if (url.isNullOrBlank()) return
    lifecycleScope.launch {
        val bitmap = withContext(Dispatchers.IO) {
            runCatching {
                imageClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    response.body?.bytes()?.takeIf { response.isSuccessful }
                        ?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                }
            }.getOrNull()
        }
        if (bitmap != null && imageView.tag == url) imageView.setImageBitmap(bitmap)
    }
}
