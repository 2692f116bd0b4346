package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

/** The page of a bucket to fetch: page number (from 0) and items per page. */
@Serializable
data class SingleBucketPaging(val page: Int, val size: Int)
