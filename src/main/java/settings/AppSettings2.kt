package settings

import android.content.SharedPreferences
import com.app.tgtg.model.remote.user.response.Impact
import kotlinx.serialization.json.Json

/** The user's consent and per-user values, read from and kept in [AppSettings]' preference files. */
object AppSettings2 {
    @JvmStatic
    val instance: AppSettings2 get() = this

    /** Per-user flags; their keys start with the user's id. */
    val usersettings: SharedPreferences get() = AppSettings.settings

    /** The data-collection consent saved on this device. */
    class Consent(val allowBasic: Boolean, val allowMarketing: Boolean)

    val consent: Consent
        get() = AppSettings.trackingSettings().let { Consent(it.allowBasicDataCollection, it.allowMarketingDataCollection) }

    /** Keeps the user's last impact (money and CO2e saved) for when the server can't be reached. */
    fun storeImpact(impact: Impact) {
        usersettings.edit().putString("impact", Json.encodeToString(Impact.serializer(), impact)).apply()
    }
}
