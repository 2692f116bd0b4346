package session

import android.content.Context
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.Country

/** The app's configuration from the server, and the context it was started with. */
class AppConfig {
    lateinit var context: Context

    /** The app settings last received from the server; null before the first, or after a server change clears it. */
    var appSettings: AppSettings? = null

    fun update(appSettings: AppSettings) {
        this.appSettings = appSettings
    }

    /** The countries the app serves, by display name; empty before the first fetch. */
    fun countries(): List<Country> = appSettings?.sortedCountries ?: emptyList()

    fun containsCountry(iso: String?): Boolean = appSettings?.countries?.any { it.iso.equals(iso, ignoreCase = true) } == true

    companion object {
        @JvmField
        val instance = AppConfig()

        /** The Authorization header value for the signed-in user, or null when signed out. */
        fun getAccessTokenBearer(): String? = UserSession.instance.accessToken()?.let { "Bearer $it" }

        /** The signed-in user's id ("" when signed out); the session reads it from [context]'s app settings. */
        fun getUserId(@Suppress("UNUSED_PARAMETER") context: Context): String = UserSession.instance.userData().userId
    }
}
