package managers

/**
 * App-wide configuration the order screen reads: the daily window ("HH:mm" to "HH:mm") in which
 * rating reminders may be shown. Unset (null) means no window is configured.
 */
class AppConfigManager {

    class Config {
        var purchaseRatingStart: String? = null
        var purhaseRatingEnd: String? = null
    }

    val config = Config()

    companion object {
        @JvmStatic
        val instance = AppConfigManager()
    }
}
