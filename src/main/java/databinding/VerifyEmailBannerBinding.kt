package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The Discover verify-your-email banner (verify_email_banner layout, included as verifyEmailView). */
class VerifyEmailBannerBinding(@JvmField val verifyEmailBanner: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = verifyEmailBanner
}
