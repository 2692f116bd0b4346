package map

import id.MapController
import markers.Marker
import kotlin.math.ln
import kotlin.math.max

/**
 * The map of the map page. No map renderer is served here, so this keeps what a map would show:
 * the markers put on it, the camera (centre and zoom) and the padding, and passes marker taps to
 * [markerClickListener]. Nothing is drawn.
 */
class MapAdapter {
    val markers = ArrayList<Marker>()
    var center: Coordinates? = null
        private set
    var zoom: Float = DEFAULT_ZOOM
        private set
    val padding = IntArray(4)
    var markerClickListener: MapController.MarkerClickListener? = null
    /** Told the camera position after every move. */
    var onCameraIdle: ((MapCenter) -> Unit)? = null

    fun addMarker(latitude: Double, longitude: Double, title: String): Marker =
        Marker(latitude, longitude, title).also { markers.add(it) }

    fun removeMarker(marker: Marker) = markers.remove(marker)

    /** Takes every marker off the map. */
    fun clear() = markers.clear()

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding[0] = left; padding[1] = top; padding[2] = right; padding[3] = bottom
    }

    fun moveCamera(target: Coordinates, zoom: Float? = null) {
        center = target
        if (zoom != null) this.zoom = zoom
        onCameraIdle?.invoke(MapCenter(target, this.zoom))
    }

    /** Centres on [marker] (at [zoom], or the current zoom), then runs [onDone]; null if the marker is not on the map. */
    fun showMarker(marker: Marker, zoom: Float?, onDone: (() -> Unit)?): Marker? {
        if (marker !in markers) return null
        moveCamera(Coordinates(marker.latitude, marker.longitude), zoom)
        onDone?.invoke()
        return marker
    }

    /** A tap on [marker]: true when a listener handled it. */
    fun click(marker: Marker): Boolean = marker in markers && markerClickListener?.onMarkerClick(marker) == true

    companion object {
        const val DEFAULT_ZOOM = 12f

        /** The zoom that shows about [radiusKm] around the centre (a level halves the shown width). */
        fun zoomForRadius(radiusKm: Double): Float = max(2.0, 14.0 - ln(max(radiusKm, 0.5)) / ln(2.0)).toFloat()
    }
}
