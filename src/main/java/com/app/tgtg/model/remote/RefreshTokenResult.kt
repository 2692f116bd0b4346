package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** Body of token refresh; no caller reads a field of it yet. */
@Serializable
class RefreshTokenResult
