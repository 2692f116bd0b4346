package tracker

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Reads Remote Config parameters: the active fetched value when Firebase is initialised and has
 * one, otherwise [defaults] (and "" for a key without a default, as Firebase does).
 */
class RemoteConfigValues(private val defaults: Map<String, String>) {
    fun getString(key: String): String {
        val value = try {
            FirebaseRemoteConfig.getInstance().getValue(key)
        } catch (e: IllegalStateException) {
            null // the default FirebaseApp is not initialised
        }
        if (value != null && value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) return value.asString()
        return defaults[key] ?: ""
    }
}
