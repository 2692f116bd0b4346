/*
 * One-shot layout listener that shrinks the rating sheet by the total height of the given views,
 * capped at maxHeight. It animates to that height and passes ResetStarsClick(sheet) to the
 * animation.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver
import utils.AppUtils

internal class SheetHeightClamper(
    private val view: View,
    private val sheet: RatingBottomSheet,
    private val views: List<View>,
    private val maxHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val offset = AppUtils.totalHeight(views)
        val start = sheet.initialHeight
        // For example, start 800, offset 200 and maxHeight 500 give 500, while start 600 and
        // offset 200 give 400.
        val target = if (start - offset > maxHeight) maxHeight else (start - offset)

        sheet.targetHeight = target

        sheet.animateHeight(
            sheet.initialHeight,
            sheet.targetHeight,
            ResetStarsClick(sheet)
        )
    }
}
