package com.app.tgtg.model.remote.mapService

import kotlinx.serialization.Serializable

/** Reverse lookup body; no caller builds one yet. */
@Serializable
class GeoLocation
