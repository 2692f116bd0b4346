package app.ui

import android.view.View

/** A star tap of the rating sheet's content step: selects the score, then moves on to the next step. */
class StarClickAction(private val fragment: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.handleStarClick(view) { fragment.nextStep() }
    }
}
