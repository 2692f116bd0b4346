package session

import android.content.Context

/** The app's configuration from the server, and the context it was started with. */
class AppConfig {
    lateinit var context: Context

    companion object {
        @JvmField
        val instance = AppConfig()
    }
}
