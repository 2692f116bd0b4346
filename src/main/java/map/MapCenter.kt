package map

/** A camera position of the map page: where it looks and how close. */
data class MapCenter(val target: Coordinates, val zoom: Float)
