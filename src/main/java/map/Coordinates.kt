package map

import com.app.tgtg.model.remote.item.LatLngInfo

/** A point on the map of the Browse tab. */
data class Coordinates(val latitude: Double, val longitude: Double) {
    constructor(point: LatLngInfo) : this(point.latitude, point.longitude)
}
