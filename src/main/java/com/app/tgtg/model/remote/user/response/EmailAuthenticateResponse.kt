package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.Serializable

/** Result of authByEmail; no caller reads a field of it. */
@Serializable
class EmailAuthenticateResponse
