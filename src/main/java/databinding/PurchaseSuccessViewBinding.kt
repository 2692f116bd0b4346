/*
 * Carries the purchase success screen's views, each given to the constructor and exposed to Java
 * as a field through @JvmField. The parameters are in alphabetical order, not layout order, so
 * callers must match them by name.
 */
package databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** The purchase success screen (purchase_success_view layout), bound by PurchaseSuccessActivity. */
class PurchaseSuccessViewBinding(
    @JvmField val animationView: LottieAnimationView,
    @JvmField val btnNegative: Button,
    @JvmField val btnPositive: Button,
    @JvmField val description: TextView,
    @JvmField val fullImage: ImageView,
    @JvmField val hashTag: TextView,
    @JvmField val rootView: ConstraintLayout,
    @JvmField val sharingLayout: LinearLayout,
    @JvmField val splitImage: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val tophalfImage: ImageView,
) : ViewBinding {
    /**
     * Returns rootView, which is also a public field, so both paths reach the same layout.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
