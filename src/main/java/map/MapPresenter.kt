package map

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Keeps the locations to pin on a map view and puts on it those inside its visible region
 * (ScreenObserver case 3 does the filtering when a new list arrives).
 */
class MapPresenter(val view: View) {

    /** The map the presenter draws on. */
    interface View {
        val isMapReady: Boolean
        val bounds: Bounds
        fun setMarkerOnMap(locations: List<LatLngInfo>)
        fun clearMarkers()
    }

    /** A visible region given by its north-east and south-west corners. */
    class Bounds(val northEast: LatLngInfo, val southWest: LatLngInfo)

    var locations: List<LatLngInfo>? = null

    fun clearMarkers() = view.clearMarkers()
}
