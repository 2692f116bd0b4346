package com.app.tgtg.model.remote.mapService.response

import kotlinx.serialization.Serializable

/** Location search result; no caller reads a field of it yet. */
@Serializable
class SearchLocationResponse
