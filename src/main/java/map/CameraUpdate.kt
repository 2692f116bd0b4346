package map

import com.app.tgtg.model.remote.item.LatLngInfo

/** Where a map's camera is to go: [target] at [zoom]; the bounds, bearing and tilt are optional. */
class CameraUpdate(val target: LatLngInfo, val bounds: mapmodel.MapBounds?, val bearing: Float?, val tilt: Float?, val zoom: Int)
