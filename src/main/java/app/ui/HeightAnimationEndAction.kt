package app.ui

import android.animation.Animator

/** When the feedback sheet has grown to its full height, shows its content ([showContent]). */
class HeightAnimationEndAction(private val fragment: FeedbackBottomSheet, private val showContent: () -> Unit) : (Animator) -> Unit {
    override fun invoke(animator: Animator) {
        showContent()
    }
}
