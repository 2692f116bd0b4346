package analytics

import android.content.Context
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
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

    /** The user properties last set, the user id of the last login and the push choice: kept here, sent nowhere. */
    val userProperties = HashMap<String, Any?>()
    var loginUserId: String? = null
    var pushEnabled: Boolean? = null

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

    fun setUserProperties(userData: UserData, userSettings: UserSettings?) {
        if (!basicTracking) return
        userProperties["userId"] = userData.userId
        userProperties["countryIso"] = userData.countryIso
        userProperties["wantsPushNotifications"] = userData.wantsPushNotifications()
        userProperties["hasAnyVouchers"] = userSettings?.hasAnyVouchers
    }

    fun trackLogin(userData: UserData) {
        if (basicTracking) loginUserId = userData.userId
    }

    fun setPushEnabled(enabled: Boolean) {
        if (basicTracking) pushEnabled = enabled
    }
}
