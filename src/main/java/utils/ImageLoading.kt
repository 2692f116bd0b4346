package utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.svg.SvgDecoder
import app.svg.SvgRequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG
import java.io.InputStream

/** Shows the image at [url] in [imageView] through Glide; nothing when [url] is null. */
fun Activity.loadImage(url: String?, imageView: ImageView) = ImageLoading.load(Glide.with(this), this, url, imageView)

/** Loads images with Glide; an SVG file goes through the app's SvgDecoder and SvgRequestListener. */
object ImageLoading {
    private var svgRegistered = false

    fun load(glide: RequestManager, context: Context, url: String?, view: ImageView) {
        if (url == null) return
        if (url.substringBefore('?').endsWith(".svg", ignoreCase = true)) {
            registerSvg(context)
            glide.`as`(PictureDrawable::class.java).listener(SvgRequestListener()).load(url).into(view)
        } else {
            glide.load(url).into(view)
        }
    }

    fun load(fragment: Fragment, url: String?, view: ImageView) = load(Glide.with(fragment), view.context, url, view)

    @Synchronized
    private fun registerSvg(context: Context) {
        if (svgRegistered) return
        svgRegistered = true
        Glide.get(context).registry
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())
            .register(SVG::class.java, PictureDrawable::class.java, SvgToPicture())
    }

    /** Draws a decoded SVG into a picture that an ImageView can show. */
    private class SvgToPicture : ResourceTranscoder<SVG, PictureDrawable> {
        override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> =
            SimpleResource(PictureDrawable(toTranscode.get().renderToPicture()))
    }
}
