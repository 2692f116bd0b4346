package session

import android.content.Context
import com.app.tgtg.model.remote.AppSettings

/** The app's configuration from the server, and the context it was started with. */
class AppConfig {
    lateinit var context: Context

    /** The app settings last received from the server, or null before the first. */
    var appSettings: AppSettings? = null
        private set

    fun update(appSettings: AppSettings) {
        this.appSettings = appSettings
    }

    companion object {
        @JvmField
        val instance = AppConfig()
    }
}
