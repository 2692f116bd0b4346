package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.Serializable

/** Discover response; no caller reads a field of it yet. */
@Serializable
class DiscoverAllBucketsResponse
