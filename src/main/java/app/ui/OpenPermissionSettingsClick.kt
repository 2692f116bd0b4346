package app.ui

import android.app.Activity
import android.view.View
import session.LocationManager
import com.app.tgtg.customview.GenericErrorView

class OpenPermissionSettingsClick(val errorView: GenericErrorView) : (View) -> Unit {
    override fun invoke(view: View) {
        // Throws ClassCastException if the result is not an Activity, which openSettings needs.
        val activity = dagger.hilt.android.internal.managers.f_2.b(errorView.context) as Activity
        LocationManager.get(errorView.context).openSettings(activity)
    }
}
