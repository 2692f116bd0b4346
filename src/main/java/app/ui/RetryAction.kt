/*
 * Passed to handleStarClick; invoking it advances the rating sheet by calling nextStep.
 */
package app.ui

class RetryAction(private val ratingBottomSheet: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        ratingBottomSheet.nextStep()
    }
}
