package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

/** Single-bucket request; no caller builds one yet. */
@Serializable
class DiscoverSingleBucketRequest
