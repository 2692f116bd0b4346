package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** A backend environment; stored as JSON under "currentServer". */
@Serializable
data class Server(
    var name: String? = null,
    var domain: String? = null,
    var production: Boolean = false,
) {
    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** Null for a null or unreadable string. */
        fun fromJson(value: String?): Server? =
            value?.let { runCatching { json.decodeFromString(serializer(), it) }.getOrNull() }
    }
}
