package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

/** Tracking events body; no caller builds one yet. */
@Serializable
class TrackingEventsRequest
