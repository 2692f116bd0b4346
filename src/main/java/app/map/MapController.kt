/*
 * Declares the map operations the app uses, in its own types rather than a map SDK's: location
 * display, camera moves and animations, route drawing, markers, and conversion between screen
 * points and MyLatLng. Callers register click, camera-move and ready callbacks. Area queries
 * return MapBounds.
 */
package app.map

import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.location.Location
import com.app.tgtg.model.remote.item.LatLngInfo
import mapmodel.CameraTarget
import mapmodel.MapBounds

interface MapController {
    fun enableUserLocation()
    fun disableCompass()
    fun setTrafficEnabled(enabled: Boolean)
    fun moveToUserLocation()
    fun requestLocationUpdates()

    // Map management
    fun startCameraAnimation()

    /**
     * defaultZoom has a default but padding follows it without one. A call that omits the zoom
     * must name padding, as in moveCamera(update, padding = 32).
     */
    fun moveCamera(update: CameraTarget, defaultZoom: Float = 15f, padding: Int)

    fun drawRoute(markerBitmap: MyLatLng, start: Int, overview_polyline: List<MyLatLng>, listPoints: Iterable<MyLatLng>)

    fun setInfoText(label: String)

    fun getTextWidth(text: String): Float

    fun fromScreenLocation(mapCenter: Point): MyLatLng

    // Map layout
    fun setPadding(left: MapBounds, right: Int?, top: Int?)

    // Map callbacks
    fun setOnMarkerClickListener(listener: () -> Unit)
    fun setOnCameraMoveListener(listener: () -> Unit)

    fun getVisibleRegion(): MapBounds
    fun getCenter(): MyLatLng?
    fun zoomIn()
    fun zoomOut()
    fun attach(context: Context)
    fun onMapReady(callback: () -> Unit)
    fun animateCamera(
        target: MyLatLng,
        zoom: Float?,
        onFinish: () -> Unit,
        onCancel: () -> Unit
    )

    fun clear()
    fun setMarkerIcon(markerData: LatLngInfo, icon: Drawable)
    fun formatDistance(latLng: MyLatLng, item: Double, unit: Int): String
    fun getZoomLevel(): Float
    fun getLastLocation(): Location?
    fun getVisibleBounds(): MapBounds
    fun getBoundsForSize(w: Int, h: Int): MapBounds

    // Activity lifecycle
    fun onResume()
    fun onPause()
    fun onStart()
    fun onStop()
}
