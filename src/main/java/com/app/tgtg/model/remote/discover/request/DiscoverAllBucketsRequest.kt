package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

/** Discover request; no caller builds one yet. */
@Serializable
class DiscoverAllBucketsRequest
