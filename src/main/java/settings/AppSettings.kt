package settings

import android.content.SharedPreferences
import session.UserSession
import tracking.TrackingSettings

/** The app's saved settings: the preference files that MainApplication opens, and what is kept in them. */
object AppSettings {
    const val NO_LOCATION = "No selected location"

    /** TGTG.PREF: the app's general settings. */
    lateinit var settings: SharedPreferences

    /** TGTGp.PREF */
    lateinit var pinSettings: SharedPreferences

    /** TGTGas.PREF: app-wide state such as the chosen server. */
    lateinit var appsettings: SharedPreferences

    /** The current user's settings; they live in [settings] under keys that start with the user id. */
    val usersettings: SharedPreferences get() = settings

    fun preferences(): SharedPreferences = settings

    private fun userKey(name: String) = UserSession.instance.currentUser.userId + name

    fun selectedLocation(): String = usersettings.getString(userKey("_selectedLocation"), NO_LOCATION)!!

    fun setLocation(location: String) {
        usersettings.edit().putString(userKey("_selectedLocation"), location).apply()
    }

    /** The search radius in kilometres, stored as the raw bits of a double; 0.0 when none is chosen. */
    fun selectedDistance(): Double = Double.fromBits(usersettings.getLong(userKey("_customSelectedRadiusLong"), 0.0.toBits()))

    fun setSelectedRadius(km: Double) {
        usersettings.edit().putLong(userKey("_customSelectedRadiusLong"), km.toBits()).apply()
    }

    fun trackingSettings() = TrackingSettings(
        settings.getBoolean("isTrackingSettingsSaved", false),
        settings.getBoolean("allowBasicDataCollection", false),
        settings.getBoolean("allowMarketingDataCollection", false)
    )
}
