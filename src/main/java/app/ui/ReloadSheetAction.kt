/*
 * Callback that advances the rating sheet to its next step.
 */
package app.ui

internal class ReloadSheetAction(
    private val sheet: RatingBottomSheet
) : () -> Unit {

    override fun invoke() {
        sheet.nextStep()
    }
}
