package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.Serializable

/** Favorite toggle body; no caller builds one yet. */
@Serializable
class SetFavoriteRequest
