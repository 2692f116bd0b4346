package mapmodel

import app.map.MyLatLng

/** Where a map camera should go: a centre with an optional zoom, or bounds to fit. */
data class CameraTarget(val center: MyLatLng? = null, val zoom: Float? = null, val bounds: MapBounds? = null)
