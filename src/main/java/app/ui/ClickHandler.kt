/*
 * Forwards each clicked view to handleStarClick, with a RetryAction that calls the sheet's
 * nextStep.
 */
package app.ui

import android.view.View

class ClickHandler(private val ratingBottomSheet: RatingBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        ratingBottomSheet.handleStarClick(view, RetryAction(ratingBottomSheet))
    }
}
