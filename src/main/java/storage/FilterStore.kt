package storage

import kotlinx.serialization.json.Json
import model.FilterState
import session.UserSession
import settings.AppSettings

/** The user's browse filter, kept as JSON in the per-user settings. */
object FilterStore {
    private val json = Json { ignoreUnknownKeys = true }

    private fun key() = UserSession.instance.userData().userId + "_browseFilter"

    /** Reads (get) and writes (set) the stored filter; an absent or unreadable one reads as the default filter. */
    val filterPreference = Preference()

    class Preference {
        fun get(): FilterState = AppSettings.usersettings.getString(key(), null)
            ?.let { runCatching { json.decodeFromString(FilterState.serializer(), it) }.getOrNull() }
            ?: FilterState()

        fun set(filter: FilterState) {
            AppSettings.usersettings.edit().putString(key(), json.encodeToString(FilterState.serializer(), filter)).apply()
        }
    }

    fun save(filter: FilterState) = filterPreference.set(filter)

    fun get(): FilterState = filterPreference.get()
}
