package settings

import android.content.SharedPreferences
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

    fun preferences(): SharedPreferences = settings

    fun selectedLocation(): String = settings.getString("selectedLocation", NO_LOCATION)!!

    fun setLocation(location: String) {
        settings.edit().putString("selectedLocation", location).apply()
    }

    /** The search radius in kilometres. */
    fun setSelectedRadius(km: Double) {
        settings.edit().putFloat("selectedRadiusKm", km.toFloat()).apply()
    }

    fun trackingSettings() = TrackingSettings(
        settings.getBoolean("isTrackingSettingsSaved", false),
        settings.getBoolean("allowBasicDataCollection", false),
        settings.getBoolean("allowMarketingDataCollection", false)
    )
}
