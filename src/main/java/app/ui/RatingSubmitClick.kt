/*
 * Handles a star tap on the rating sheet, then moves the rating flow to its next step.
 */
package app.ui

import android.view.View

class RatingSubmitClick(private val ratingFragment: RatingBottomSheet) : Function1<View, Unit> {

    override fun invoke(view: View) {
        ratingFragment.handleStarClick(view) { ratingFragment.nextStep() }
    }
}
