package app.utils

import android.widget.ImageView
import androidx.fragment.app.Fragment
import utils.ImageLoading

/** Shows the image at [url] in [imageView] through the app's image loader, [ImageLoading], while this fragment lives. */
fun Fragment.setDrawableFor(url: String?, imageView: ImageView) = ImageLoading.load(this, url, imageView)
