/*
 * Applies the server chosen in the picker. It stores the server as JSON under currentServer,
 * clears the API client and app settings so they are rebuilt for it, switches the Facebook app id
 * by the production flag, and greets the user.
 */
package app.ui

import android.widget.Toast
import app.api.ApiClientProvider
import session.AppConfig
import settings.AppSettings
import com.facebook.FacebookSdk
import app.ui.ServerPickerPopup as DebugPopUpWindow

class ServerSelectAction(private val dialog: DebugPopUpWindow) : () -> Unit {
    override fun invoke() {
        dialog.getSelectedServer()?.let {
            val json = it.toJson()
            AppSettings.appsettings.edit().putString("currentServer",json).apply()
            // Setting this to null makes the next user build a fresh client for the new server.
            ApiClientProvider.instance = null
            ApiClientProvider.server = it
            FacebookSdk.setApplicationId(if(it.production) "YOUR_PROD_FACEBOOK_APP_ID" else "YOUR_DEV_FACEBOOK_APP_ID")
            AppConfig.instance.appSettings = null
            Toast.makeText(dialog.activity, "Welcome to " + it.name, Toast.LENGTH_LONG).show()
        }
        // Runs even when nothing is selected, so the popup always closes.
        dialog.popupWindow!!.dismiss()
    }
}
