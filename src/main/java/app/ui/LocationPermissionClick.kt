/*
 * On click, asks the activity behind the error view for fine location permission with request code
 * 201, then refreshes AppSettings at once rather than after the user answers.
 */
package app.ui

import utils.findActivity
import android.Manifest
import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import settings.AppSettings
import com.app.tgtg.customview.GenericErrorView

class LocationPermissionClick(private val errorView: GenericErrorView) : (View) -> Unit {
    override fun invoke(view: View) {
        // The error view's context must resolve to an Activity, or this cast throws.
        ActivityCompat.requestPermissions(
                errorView.context.findActivity() as Activity, arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION), 201
        )
        AppSettings.refresh()
    }
}
