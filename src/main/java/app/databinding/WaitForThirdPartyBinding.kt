/*
 * Wraps the payment wait screen's root and finds its five views while the object is built. bind
 * only hands the view to the private constructor, and the property initializers do the lookups in
 * declaration order.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R

/** The "finish your payment in the provider's app" screen (layout wait_for_third_party_view): logo, animation, texts, cancel. */
class WaitForThirdPartyBinding private constructor(private val root: View) : ViewBinding {
    /**
     * A missing id throws here, while the binding is built, because the property type is non-null.
     */
    val paymentLogo: ImageView = root.findViewById(R.id.paymentLogo)
    val animationLogo: LottieAnimationView = root.findViewById(R.id.animationLogo)
    val descriptionMiddle: TextView = root.findViewById(R.id.descriptionMiddle)
    val descriptionBottom: TextView = root.findViewById(R.id.descriptionBottom)
    val btnCancel: Button = root.findViewById(R.id.btnCancel)

    override fun getRoot(): View = root

    companion object {
        fun bind(view: View) = WaitForThirdPartyBinding(view)
    }
}
