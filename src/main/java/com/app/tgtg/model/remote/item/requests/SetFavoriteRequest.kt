package com.app.tgtg.model.remote.item.requests

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Favorite toggle body: the state the item should have. */
@Serializable
class SetFavoriteRequest(@SerialName("is_favorite") val isFavorite: Boolean)
