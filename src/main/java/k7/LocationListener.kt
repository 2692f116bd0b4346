/*
 * Callback pair receiving each new location and location-availability changes.
 */
package k7

import android.location.Location

interface LocationListener {

    fun onLocation(location: Location)

    fun onAvailability(hasLocation: Boolean)
}
