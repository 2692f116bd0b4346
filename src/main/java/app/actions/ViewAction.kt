package app.actions

import android.animation.Animator
import android.view.View

/**
 * Animation end actions on a view, chosen by [kind]. Kind 8 (the star pulse of
 * app.ui.StarAnimationRunnable): the pulse is over, so the star is set back to its exact rest scale.
 */
class ViewAction(private val view: View, private val kind: Int) : (Animator) -> Unit {
    override fun invoke(animation: Animator) {
        when (kind) {
            8 -> {
                view.scaleX = 1f
                view.scaleY = 1f
            }
            else -> throw IllegalArgumentException("Unknown ViewAction kind $kind")
        }
    }
}
