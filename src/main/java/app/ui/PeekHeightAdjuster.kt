/*
 * One-shot layout listener that grows the rating sheet by the total height of the given views,
 * never below minHeight. It animates the sheet to that height and passes an action that removes
 * those views.
 */
package app.ui

import android.view.View
import android.view.ViewTreeObserver
import utils.AppUtils

internal class PeekHeightAdjuster(
    private val view: View,
    private val views: List<View>,
    private val sheet: RatingBottomSheet,
    private val minHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregistering first ensures this runs only on the first layout pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val offset = AppUtils.totalHeight(views)
        val start = sheet.initialHeight
        // For example, start 300, offset 100 and minHeight 500 give 500, while offset 300 gives
        // 600.
        val target = if (start + offset < minHeight) minHeight else start + offset

        sheet.targetHeight = target

        sheet.animateHeight(
            start,
            target,
            RemoveViewsAction(views)
        )
    }
}
