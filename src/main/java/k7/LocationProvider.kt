package k7

import android.content.Context
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import hd.a_2
import hd.f_2

class LocationProvider(context: Context) {

    var listener: LocationListener? = null
    val client = a_2(context)
    var callback: f_2 = object : f_2() {
        override fun b(locationResult: LocationResult) {
            listener?.onLocation(locationResult.j())
        }

        override fun a(locationAvailability: LocationAvailability) {
            // True only when d is below 1000.
            listener?.onAvailability(locationAvailability.d < 1000)
        }
    }

    fun createLocationRequest(): LocationRequest = LocationRequest().apply {
        i = true

        LocationRequest.j(10000L)
        b = 10000L

        // This runs while d is still false, so with b at 10000, c becomes 10000 / 6.0 = 1666. The
        // next lines set d to true and c to 5000.
        if (!d) c = (b / 6.0).toLong()

        LocationRequest.j(5000L)
        d = true
        c = 5000L

        a = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Both handlers read listener through ?., so any result that arrives after this is dropped.
     */
    fun stop() {
        client.d(callback)
        listener = null
    }
}
