/*
 * Forwards a star click to handleStarClick with a new SetupPositiveClickAction; all of these share
 * one flag, so the button is bound only once.
 */
package app.ui

import android.view.View
import kotlin.jvm.internal.Ref

class UserFeedbackClick(val fragment: RatingBottomSheet, val state: Ref.BooleanRef) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.handleStarClick(
            view,
            SetupPositiveClickAction(
                state,
                fragment
            )
        )
    }
}
