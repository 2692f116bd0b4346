/*
 * Requests high-accuracy location updates on the main looper and forwards each location and each
 * availability change to the current listener. stop hands the same callback to the client and
 * clears the listener, so any later callbacks forward nothing.
 */
package k7

import android.content.Context
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import android.os.Looper
import hd.a_2
import com.google.android.gms.location.LocationCallback as f_2

class LocationProvider(context: Context) {

    var listener: LocationListener? = null
    val client = a_2(context)
    var callback: f_2 = object : f_2() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Only the result's last location is forwarded; a result without one is dropped.
            locationResult.lastLocation?.let { listener?.onLocation(it) }
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            listener?.onAvailability(locationAvailability.isLocationAvailable)
        }
    }

    fun createLocationRequest(): LocationRequest = LocationRequest().apply {
        setWaitForAccurateLocation(true)

        // Updates come about every 10 seconds, or as often as every 5 seconds when available
        // sooner.
        setInterval(10000L)


        setFastestInterval(5000L)

        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /** Starts the device's location updates; each location goes to [listener]. */
    fun start() = client.requestLocationUpdates(createLocationRequest(), callback, Looper.getMainLooper())

    fun stop() {
        client.d(callback)
        listener = null
    }
}
