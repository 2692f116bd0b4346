package app.svg

import android.graphics.drawable.PictureDrawable
import android.view.View
import q9.f_2
import r9.h_2
import y8.a_2

class SvgRequestListener : f_2<PictureDrawable> {

    override fun a(model: Any, target: h_2<*>) {
        (target as r9.f_2<*>).a.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    override fun b(
        resource: PictureDrawable,
        model: Any,
        target: h_2<*>,
        dataSource: a_2
    ) {
        (target as r9.f_2<*>).a.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
}
