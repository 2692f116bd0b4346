package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** Business locations for the picker; no caller reads a field of it yet. */
@Serializable
class StoreLocationListResult
