package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** A backend the app talks to, stored as JSON under "currentServer"; [domain] is the API's base URL and ends with "/". */
@Serializable
data class Server(
    val name: String = "Local",
    val domain: String = (System.getProperty("tgtg.server") ?: "http://localhost:8080").trimEnd('/') + "/",
    val production: Boolean = false
) {
    fun toJson(): String = json.encodeToString(serializer(), this)

    companion object {
        private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

        /** The server saved by [toJson], or null when [value] is null or not a server. */
        @JvmStatic
        fun fromJson(value: String?): Server? =
            value?.let { runCatching { json.decodeFromString(serializer(), it) }.getOrNull() }
    }
}
