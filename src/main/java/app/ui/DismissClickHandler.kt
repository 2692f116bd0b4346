/*
 * Click listener that closes the rating sheet, whichever view was clicked.
 */
package app.ui

import android.view.View

internal class DismissClickHandler(
    private val sheet: RatingBottomSheet
) : (View) -> Unit {

    override fun invoke(view: View) {
        sheet.dismiss()
    }
}
