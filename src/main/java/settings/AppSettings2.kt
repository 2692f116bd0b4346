package settings

import android.content.SharedPreferences
import com.app.tgtg.model.remote.user.response.Impact

/**
 * The same settings as [AppSettings], under the name some callers use; every member here hands on to
 * [AppSettings], where the rest of them live.
 */
object AppSettings2 {
    @JvmStatic
    val instance: AppSettings2 get() = this

    val usersettings: SharedPreferences get() = AppSettings.usersettings

    /** The data-collection consent saved on this device. */
    class Consent(val allowBasic: Boolean, val allowMarketing: Boolean)

    val consent: Consent
        get() = AppSettings.trackingSettings().let { Consent(it.allowBasicDataCollection, it.allowMarketingDataCollection) }

    /** Keeps the user's last impact (money and CO2e saved) for when the server can't be reached. */
    fun storeImpact(impact: Impact) = AppSettings.setImpact(impact)
}
