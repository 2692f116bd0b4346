package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/** Push token upload body; no caller builds one yet. */
@Serializable
class PushToken
