package tracker

/** Starts the remote-configured tracking once the user allows basic data collection. */
class AnalyticsTracker {
    var started = false
        private set

    fun start() {
        started = true
    }

    companion object {
        @JvmField
        val instance = AnalyticsTracker()

        /** The app's Remote Config defaults: what a parameter reads until a fetched value is active. */
        @JvmField
        val remoteConfigDefaults: Map<String, String> = mapOf(
            // Comma-separated ISO codes of the countries whose users see the careers card; none by default.
            "Show_Careers_Card" to ""
        )

        /** Remote Config parameters, read as in `remoteConfig.getString(key)`. */
        @JvmField
        val remoteConfig = RemoteConfigValues(remoteConfigDefaults)
    }
}
