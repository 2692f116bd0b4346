package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

/** An icon image, by its URL. */
@Serializable
class Icon(val url: String? = null)
