package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The Discover panic banner (panic_banner layout, included as panicMessageView): its root is also the banner view. */
class PanicBannerBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val panicBanner: ConstraintLayout,
    @JvmField val panicClose: ImageView,
    @JvmField val panicIcon: ImageView,
    @JvmField val panicMessage: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
