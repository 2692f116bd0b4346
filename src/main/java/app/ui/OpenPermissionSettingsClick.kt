/*
 * Click handler that asks LocationManager to open the settings screen, using the Activity reached
 * from the error view's context; the cast throws if there is none.
 */
package app.ui

import utils.findActivity
import android.app.Activity
import android.view.View
import session.LocationManager
import com.app.tgtg.customview.GenericErrorView

class OpenPermissionSettingsClick(val errorView: GenericErrorView) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = errorView.context.findActivity() as Activity
        LocationManager.getInstance(errorView.context).openSettings(activity)
    }
}
