package app.ui

import android.app.Activity
import com.app.tgtg.customview.GenericErrorView
import session.LocationManager
import utils.findActivity

/** The confirm popup's positive action: opens the app's settings so location can be allowed. */
class GoToSettingsClickListener(val errorView: GenericErrorView) : () -> Unit {
    override fun invoke() {
        val activity = errorView.context.findActivity() as Activity
        LocationManager.getInstance(errorView.context).openSettings(activity)
    }
}
