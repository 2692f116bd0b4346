package session

import android.content.Context
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** The signed-in user and their tokens, kept in the app's private settings across launches. */
class UserSession {
    lateinit var context: Context

    private val store get() = context.getSharedPreferences("TGTG.session", Context.MODE_PRIVATE)

    private var user: UserData? = null
    private var settings: UserSettings? = null
    private var itemPreferences: UserItemPreferences? = null

    val currentUser: UserData get() = userData()

    /** The signed-in user; a blank user (not valid) when there is none or before [context] is set. */
    fun userData(): UserData {
        if (!::context.isInitialized) return user ?: UserData()
        return user ?: (load("userData", UserData.serializer()) ?: UserData()).also { user = it }
    }

    fun setUserData(userData: UserData) {
        user = userData
        save("userData", UserData.serializer(), userData)
    }

    /** The prefix of the current user's keys in the settings: the user's id. */
    fun userKey(): String = userData().userId

    /** A signed-in user with an email that is not verified yet. */
    fun isEmailUnverified(): Boolean = userData().let { it.isValid && !it.email.isNullOrEmpty() && !it.userEmailVerified }

    /** The user's settings from the server (links for the user's country, map bounds); blank before the first fetch. */
    fun userSettings(): UserSettings {
        if (!::context.isInitialized) return settings ?: UserSettings()
        return settings ?: (load("userSettings", UserSettings.serializer()) ?: UserSettings()).also { settings = it }
    }

    /** The app settings from the server (countries, phone prefix, panic banner); blank before the first fetch. */
    fun appSettings(): AppSettings = AppConfig.instance.appSettings ?: AppSettings()

    fun hasPanicMessage(): Boolean = !appSettings().panicMessage.isNullOrEmpty()

    fun setUserSettings(userSettings: UserSettings) {
        settings = userSettings
        save("userSettings", UserSettings.serializer(), userSettings)
    }

    fun itemPreferences(): UserItemPreferences? =
        itemPreferences ?: load("itemPreferences", UserItemPreferences.serializer())?.also { itemPreferences = it }

    fun setItemPreferences(preferences: UserItemPreferences) {
        itemPreferences = preferences
        save("itemPreferences", UserItemPreferences.serializer(), preferences)
    }

    fun saveTokens(accessToken: String?, refreshToken: String?, accessTokenTtlSeconds: Number?) {
        store.edit()
            .putString("accessToken", accessToken)
            .putString("refreshToken", refreshToken)
            .putLong("accessTokenExpiry", System.currentTimeMillis() + (accessTokenTtlSeconds?.toLong() ?: 0L) * 1000)
            .apply()
    }

    fun accessToken(): String? = store.getString("accessToken", null)

    fun refreshToken(): String? = store.getString("refreshToken", null)

    fun isLoggedIn(): Boolean = accessToken() != null

    /** Forgets the user, their settings and tokens, here and in the saved session. */
    fun logout() {
        user = null
        settings = null
        itemPreferences = null
        store.edit().clear().apply()
    }

    private fun <T> load(key: String, serializer: KSerializer<T>): T? =
        store.getString(key, null)?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }

    private fun <T> save(key: String, serializer: KSerializer<T>, value: T) {
        store.edit().putString(key, json.encodeToString(serializer, value)).apply()
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        @JvmField
        val instance = UserSession()
    }
}
