package app.startup

import android.animation.Animator
import android.view.View
import com.app.tgtg.R

/**
 * Animation end actions, chosen by [kind]. Kind 3 (set by FadeAnimationHandler kind 5 on the order
 * rating card, [target] the card view): the card has shrunk after Submit, so the rating views that
 * were faded out (stars, helper text, title, Submit) become INVISIBLE: they keep their place but no
 * longer take taps.
 */
class StartupAction(private val target: Any, private val kind: Int) : (Animator) -> Unit {
    override fun invoke(animation: Animator) {
        when (kind) {
            3 -> {
                val card = target as View
                for (id in intArrayOf(R.id.ratingStars, R.id.ratingHelperText, R.id.title, R.id.btnSubmit)) {
                    card.findViewById<View>(id)?.visibility = View.INVISIBLE
                }
            }
            else -> throw IllegalArgumentException("Unknown StartupAction kind $kind")
        }
    }
}
