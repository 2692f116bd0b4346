package landing

import com.app.tgtg.R

/**
 * Looks of LandingContinueButton per sign-in provider. The order is that of the `provider` enum
 * of LandingContinueButton in attrs.xml (facebook=0, google=1, apple=2, email=3): the button picks
 * values()[provider].
 */
enum class LandingContinueStyle(
    private val imageRes: Int,
    private val textColor: Int,
    private val text: Int,
    /** 0: keep the rounded_button background. */
    private val background: Int
) {
    FACEBOOK(R.drawable.ic_landing_facebook, R.color.white, R.string.landing_continue_facebook, R.drawable.landing_button_facebook),
    GOOGLE(R.drawable.ic_landing_google, R.color.dark_gray, R.string.landing_continue_google, 0),
    APPLE(R.drawable.ic_landing_apple, R.color.white, R.string.landing_continue_apple, R.drawable.landing_button_apple),
    EMAIL(R.drawable.ic_landing_email, R.color.white, R.string.landing_continue_email, R.drawable.round_corners_button_green);

    fun getImageRes(): Int = imageRes
    fun getTextColor(): Int = textColor
    fun getText(): Int = text
    fun getBackground(): Int = background
}
