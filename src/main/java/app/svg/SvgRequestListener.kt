/*
 * Glide listener for PictureDrawable loads. It puts the target view on a software layer when a
 * picture arrives and clears the layer type when the load fails. The target must be an
 * ImageViewTarget, or the cast throws.
 */
package app.svg

import android.graphics.drawable.PictureDrawable
import android.view.View
import com.bumptech.glide.load.DataSource as a_2
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener as f_2
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target as h_2

class SvgRequestListener : f_2<PictureDrawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: h_2<PictureDrawable>, isFirstResource: Boolean): Boolean {
        (target as ImageViewTarget<*>).view.setLayerType(View.LAYER_TYPE_NONE, null)
        // Returning false lets Glide still apply the error or loaded drawable itself.
        return false
    }

    override fun onResourceReady(
        resource: PictureDrawable,
        model: Any,
        target: h_2<PictureDrawable>,
        dataSource: a_2,
        isFirstResource: Boolean
    ): Boolean {
        (target as ImageViewTarget<*>).view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        return false
    }
}
