package analytics

import android.content.Context
import logging.Logger

/**
 * The app's event tracking. Basic and marketing tracking start only with the user's consent
 * (MainApplication); until then nothing is recorded.
 */
object Analytics {
    lateinit var appContext: Context

    @JvmStatic
    val instance: Analytics get() = this

    var initialized = false
    var basicTracking = false
    var marketingTracking = false

    fun initialize(context: Context) {
        appContext = context.applicationContext
        initialized = true
    }

    fun startBasicTracking(context: Context) {
        basicTracking = true
        Logger.Forest.log(android.util.Log.DEBUG, "Analytics", "basic tracking started", null)
    }

    fun startMarketingTracking(context: Context) {
        marketingTracking = true
        Logger.Forest.log(android.util.Log.DEBUG, "Analytics", "marketing tracking started", null)
    }
}
