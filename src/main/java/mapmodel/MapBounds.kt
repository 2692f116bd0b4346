package mapmodel

import com.app.tgtg.model.remote.item.LatLngInfo

/** A map rectangle given by two opposite corners; both are null for "no bounds". */
data class MapBounds(val topLeft: LatLngInfo? = null, val bottomRight: LatLngInfo? = null)
