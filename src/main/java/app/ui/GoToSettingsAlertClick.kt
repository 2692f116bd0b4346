/*
 * Click handler that shows a confirmation popup offering to open settings. The popup is built on
 * the Activity reached from the error view's context, and confirming hands control to
 * GoToSettingsClickListener with the same error view.
 */
package app.ui

import utils.findActivity
import android.app.Activity
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

class GoToSettingsAlertClick(val errorView: GenericErrorView) : (View) -> Unit {
    override fun invoke(view: View) {
        // The cast throws if the error view's context does not lead to an Activity.
        val activity = errorView.context.findActivity() as Activity
        ConfirmPopupBuilder(activity).apply {
            setTitleRes(R.string.generic_error_view_alert_go_to_settings_title)
            setMessageRes(R.string.generic_error_view_alert_go_to_settings_description)
            setPositiveTextRes(R.string.generic_error_view_alert_go_to_settings_positive_btn)
            positiveAction = GoToSettingsClickListener(errorView)
            setNegativeTextRes(R.string.generic_error_view_alert_go_to_settings_negative_btn)
            cancelable = false
        }.build()
    }
}
