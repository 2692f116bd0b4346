package session

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.app.tgtg.model.remote.item.LatLngInfo
import settings.AppSettings
import android.location.LocationManager as SystemLocationManager

/** The device's location: permission, the location setting, and where searches start from. */
class LocationManager(val context: Context) {
    private val system get() = context.getSystemService(Context.LOCATION_SERVICE) as SystemLocationManager?

    fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Whether the device's location setting is on. */
    fun isLocationEnabled(): Boolean = system?.let { LocationManagerCompat.isLocationEnabled(it) } == true

    fun isGpsEnabled(): Boolean = system?.isProviderEnabled(SystemLocationManager.GPS_PROVIDER) == true

    /** Whether the user has picked a point to search from. */
    fun isLocationSet(): Boolean = AppSettings.savedLatitude() != 0.0 && AppSettings.savedLongitude() != 0.0

    /**
     * Where searches start from: the point the user picked, otherwise the device's last known
     * position when location is allowed and on; null when neither is known.
     */
    @SuppressLint("MissingPermission")
    fun currentLocation(): LatLngInfo? {
        if (isLocationSet()) return LatLngInfo(AppSettings.savedLatitude(), AppSettings.savedLongitude())
        return deviceLocation()
    }

    /** The device's last known position when location is allowed and on; null otherwise. */
    @SuppressLint("MissingPermission")
    fun deviceLocation(): LatLngInfo? {
        val system = system ?: return null
        if (!hasLocationPermission() || !isLocationEnabled()) return null
        return system.getProviders(true)
            .mapNotNull { system.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { LatLngInfo(it.latitude, it.longitude) }
    }

    /** Opens the system's location settings, for the user to turn location on. */
    fun openSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    companion object {
        @Volatile
        private var shared: LocationManager? = null

        @JvmStatic
        fun getInstance(context: Context): LocationManager =
            shared ?: synchronized(this) { shared ?: LocationManager(context.applicationContext).also { shared = it } }
    }
}
