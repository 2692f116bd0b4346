package map

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** The searched area of the map page: the points within [radiusKm] of [center]. */
class MapAreaFilter(val center: Coordinates, val radiusKm: Double) {
    /** Whether [point] lies in the area (a missing point does not). */
    fun contains(point: LatLngInfo?): Boolean = point != null && distanceKm(center, Coordinates(point)) <= radiusKm

    companion object {
        /** Great-circle distance between [a] and [b] in km. */
        fun distanceKm(a: Coordinates, b: Coordinates): Double {
            val dLat = Math.toRadians(b.latitude - a.latitude)
            val dLng = Math.toRadians(b.longitude - a.longitude)
            val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(a.latitude)) * cos(Math.toRadians(b.latitude)) * sin(dLng / 2).pow(2)
            return 2 * 6371.0 * asin(sqrt(h))
        }
    }
}
