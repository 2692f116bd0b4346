/*
 * Callback that removes the given views through AppUtils.removeViews.
 */
package app.ui

import android.view.View
import utils.AppUtils

internal class RemoveViewsAction(
    private val views: List<View>
) : () -> Unit {

    override fun invoke() {
        AppUtils.removeViews(views)
    }
}
