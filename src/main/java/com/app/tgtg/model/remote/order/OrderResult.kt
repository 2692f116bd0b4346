package com.app.tgtg.model.remote.order

import kotlinx.serialization.Serializable

/** Single order; no caller reads a field of it yet. */
@Serializable
class OrderResult
