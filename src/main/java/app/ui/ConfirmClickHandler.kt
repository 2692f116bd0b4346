/*
 * On click, hands any selected positive reasons to the sheet's order rating, skipping an empty
 * list, then advances the sheet.
 */
package app.ui

import android.view.View

internal class ConfirmClickHandler(
    private val sheet: RatingBottomSheet
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (sheet.positiveFeedback.isNotEmpty()) {
            val reasons = sheet.positiveFeedback

            sheet.orderRating.setPositiveReasons(reasons)
        }
        sheet.nextStep()
    }
}
