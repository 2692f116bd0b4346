/*
 * Suspending extension on the server picker that fetches the environment list, adds one radio
 * button per entry, and checks the button whose domain matches the active server.
 */
package app.ui

import android.util.TypedValue
import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import app.api.ApiClientProvider
import utils.AppUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import app.ui.ServerPickerPopup as DebugPopUpWindow

suspend fun DebugPopUpWindow.loadServerList() {
    // Creates the API client on demand when none exists, for example after ServerSelectAction has
    // cleared it.
    if(ApiClientProvider.instance == null) ApiClientProvider.instance = ApiClientProvider(true)
    // If the fetch returns null, options stays null and no buttons are added.
    options = ApiClientProvider.instance!!.api.fetchEnvironmentList()?.entries?.toList()
    val activeServer = ApiClientProvider.server

    options?.apply {
        forEachIndexed { index, server ->
            serverRadioGroup?.addView(
                RadioButton(activity).apply {
                    text = server.name
                    // The radio id equals the list index, so a checked id is the server's position
                    // in options.
                    id = index
                    setButtonDrawable(R.drawable.radio_button_background)
                    setPadding(AppUtils.dpToPx(8), AppUtils.dpToPx(8), AppUtils.dpToPx(8), AppUtils.dpToPx(8))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    typeface = ResourcesCompat.getFont(context, R.font.open_sans)
                }
            )
        }
    }
    options?.forEachIndexed { index, server ->
        if(server.domain.equals(activeServer.domain, ignoreCase = true))
            serverRadioGroup?.check(index)
    }
}
