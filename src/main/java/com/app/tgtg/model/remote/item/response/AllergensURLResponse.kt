package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/** Allergens link result; no caller reads a field of it. */
@Serializable
class AllergensURLResponse
