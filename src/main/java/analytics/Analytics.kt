package analytics

import android.content.Context
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import logging.Logger

/**
 * The app's event tracking. Basic and marketing tracking start only with the user's consent
 * (MainApplication); until then nothing is recorded. Tracked events are kept in memory (the last
 * [MAX_EVENTS], readable as [events]) and sent nowhere.
 */
object Analytics {
    lateinit var appContext: Context

    @JvmField
    val instance: Analytics = this

    const val MAX_EVENTS = 200

    /** One tracked screen or event with its parameters. */
    class Event(val screen: AnalyticsScreen, val params: Map<String, Any?>, val time: Long) {
        val name: String get() = screen.eventName
        override fun toString() = "$name $params"
    }

    private val recorded = ArrayDeque<Event>()

    /** The events tracked so far, oldest first. */
    val events: List<Event> get() = synchronized(recorded) { recorded.toList() }

    var initialized = false
    var basicTracking = false
    var marketingTracking = false

    /** The user properties last set, the user id of the last login and the push and newsletter choices: kept here, sent nowhere. */
    val userProperties = HashMap<String, Any?>()
    var loginUserId: String? = null
    var pushEnabled: Boolean? = null
    var newsletterOptIn: Boolean? = null

    fun track(screen: AnalyticsScreen) = track(screen, emptyMap())

    fun track(screen: AnalyticsScreen, key: String, value: Any?) = track(screen, mapOf(key to value))

    /** Records [screen] with a copy of [params] if the user's consent allows it; else drops it. */
    fun track(screen: AnalyticsScreen, params: Map<String, Any?>) {
        if (!basicTracking || (screen.marketingOnly && !marketingTracking)) return
        val event = Event(screen, LinkedHashMap(params), System.currentTimeMillis())
        synchronized(recorded) {
            if (recorded.size >= MAX_EVENTS) recorded.removeFirst()
            recorded.addLast(event)
        }
        Logger.Forest.log(android.util.Log.DEBUG, "Analytics", "tracked $event", null)
    }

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

    fun setNewsletterOptIn(optIn: Boolean) {
        if (basicTracking) newsletterOptIn = optIn
    }
}
