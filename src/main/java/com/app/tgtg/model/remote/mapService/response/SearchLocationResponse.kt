package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.item.LatLngInfo
import kotlinx.serialization.Serializable

/** Location search result: the places whose name matches the query, nearest first. */
@Serializable
class SearchLocationResponse(val locations: List<SearchLocation> = emptyList())

/** One place found: its name and where it is. */
@Serializable
class SearchLocation(val address: String? = null, val location: LatLngInfo = LatLngInfo())
