package settings

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.user.response.Impact
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.serialization.json.Json
import session.AppConfig
import session.UserSession
import tracking.TrackingSettings

/** The app's saved settings: the preference files that MainApplication opens, and what is kept in them. */
object AppSettings {
    const val NO_LOCATION = "No selected location"
    const val SELECTED_LOCATION = "Selected location"
    const val YOUR_LOCATION = "Your location"

    @JvmField
    val instance: AppSettings = this

    /**
     * The current user's settings; they live in TGTG.PREF under keys that start with the user id.
     * A field, so Java reads it as AppSettings.usersettings.
     */
    lateinit var usersettings: SharedPreferences

    /** TGTG.PREF: the app's general settings (the same file as [usersettings]). */
    var settings: SharedPreferences
        get() = usersettings
        set(value) {
            usersettings = value
        }

    /** TGTGp.PREF */
    lateinit var pinSettings: SharedPreferences

    /** TGTGas.PREF: app-wide state such as the chosen server. */
    lateinit var appsettings: SharedPreferences

    /** Events for whoever listens, e.g. the map bounds after a new location is picked. */
    @JvmField
    val bus = EventBus()

    class EventBus {
        private val subject = PublishSubject.create<Any>().toSerialized()

        fun post(event: Any) = subject.onNext(event)

        fun <T : Any> events(type: Class<T>): Observable<T> = subject.ofType(type)
    }

    class SessionState(val isAppReopened: Boolean)

    private val json = Json { ignoreUnknownKeys = true }

    @JvmStatic
    fun preferences(): SharedPreferences = settings

    private fun userKey(name: String) = UserSession.instance.currentUser.userId + name

    /** The kind of location searches use: [SELECTED_LOCATION], [YOUR_LOCATION] or [NO_LOCATION]. */
    fun selectedLocation(): String = usersettings.getString(userKey("_selectedLocation"), NO_LOCATION)!!

    fun setLocation(location: String) {
        usersettings.edit().putString(userKey("_selectedLocation"), location).apply()
    }

    /** The search radius in kilometres, stored as the raw bits of a double; 0.0 when none is chosen. */
    fun selectedDistance(): Double = Double.fromBits(usersettings.getLong(userKey("_customSelectedRadiusLong"), 0.0.toBits()))

    fun setSelectedRadius(km: Double) {
        usersettings.edit().putLong(userKey("_customSelectedRadiusLong"), km.toBits()).apply()
    }

    /** Keeps the point the user picked on the map, per user; 0.0 means none. */
    fun saveLocation(latitude: Double, longitude: Double) {
        usersettings.edit()
            .putLong(userKey("_latitude"), latitude.toBits())
            .putLong(userKey("_longitude"), longitude.toBits())
            .apply()
    }

    @JvmStatic
    fun savedLatitude(): Double = Double.fromBits(usersettings.getLong(userKey("_latitude"), 0.0.toBits()))

    @JvmStatic
    fun savedLongitude(): Double = Double.fromBits(usersettings.getLong(userKey("_longitude"), 0.0.toBits()))

    fun trackingSettings() = TrackingSettings(
        settings.getBoolean("isTrackingSettingsSaved", false),
        settings.getBoolean("allowBasicDataCollection", false),
        settings.getBoolean("allowMarketingDataCollection", false)
    )

    /** Whether the app has been started on this device before. */
    fun sessionState() = SessionState(!settings.getBoolean("isFirstRun", true))

    /** Notes that fine location was asked for, so a later refusal is known to be final. */
    fun refresh() {
        appsettings.edit().putBoolean("hasAskedForLocation", true).apply()
    }

    /** The user's impact (money and CO2e saved, bags bought) last received or counted here. */
    fun getImpact(): Impact =
        usersettings.getString(userKey("_impact"), null)
            ?.let { runCatching { json.decodeFromString(Impact.serializer(), it) }.getOrNull() }
            ?: Impact()

    fun setImpact(impact: Impact) {
        usersettings.edit().putString(userKey("_impact"), json.encodeToString(Impact.serializer(), impact)).apply()
    }

    /** The terms, privacy and fee settings of the user's country; blank when the country is not known. */
    fun getConfiguration(): Country {
        val iso = UserSession.instance.userData().countryIso
        return AppConfig.instance.countries().firstOrNull { it.iso.equals(iso, ignoreCase = true) } ?: Country()
    }

    fun setEmailExplanationFlag(show: Boolean) {
        usersettings.edit().putBoolean(userKey("_emailExplanation"), show).apply()
    }

    @JvmStatic
    fun setPhoneExplanationFlag(show: Boolean) {
        usersettings.edit().putBoolean(userKey("_phoneExplanation"), show).apply()
    }

    /** Ids of the cards saved without biometrics, kept per user as one comma-separated string. */
    fun storedCardIds(): List<String> =
        usersettings.getString(userKey("_storeCardNoBio"), null)?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()

    /** Whether this user has already seen the voucher tooltip. */
    fun isTooltipVisible(): Boolean = usersettings.getBoolean(userKey("_voucherToolTipHasBeenSeen"), false)

    /** Marks the voucher tooltip as seen by this user. */
    fun refreshState() {
        usersettings.edit().putBoolean(userKey("_voucherToolTipHasBeenSeen"), true).apply()
    }

    /** Opens the main screen on Discover in place of [activity], for a screen that is the root of its task. */
    @JvmStatic
    fun openMainScreen(activity: Activity) = pathshape.CheckoutHelper.primary.openMainScreen(activity)

    /** Opens [url] in the app's web view; [key] names the page (e.g. "privacy") for the screen and its tracking. */
    @JvmStatic
    fun openWebView(activity: Activity, key: String, url: String?, title: Int) {
        activity.startActivity(
            Intent().setClassName(activity, "com.app.tgtg.activities.webview.WebViewActivity")
                .putExtra("URL", url)
                .putExtra("TITLE", title)
                .putExtra("DESTINATION", key)
        )
    }

    /** Opens an item's details; [source] names the list it was opened from, as in "DISCOVER". */
    fun openItemDetails(
        activity: Activity,
        itemId: String,
        deeplinkId: String?,
        source: String,
        displayType: Any? = null,
        fillerType: String? = null,
    ) {
        activity.startActivity(
            // A manufacturer's item (delivered, not collected) has its own details screen.
            Intent().setClassName(activity, if (source == "MANUFACTURER") "com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity"
                else "com.app.tgtg.activities.itemview.ItemViewActivity")
                .putExtra("item_id", itemId)
                .putExtra("deeplink_id", deeplinkId)
                .putExtra("isFromDeeplink", deeplinkId != null)
                .putExtra("source", source)
                .putExtra("displayType", displayType?.toString())
                .putExtra("fillerType", fillerType)
        )
    }

    /** The payment left pending when it went out of the app (see app.session.PaymentSession). */
    fun getSession(): app.session.PaymentSession = app.session.PaymentSession(
        settings.getString("paymentSession_provider", null),
        settings.getString("paymentSession_paymentType", null),
        settings.getString("paymentSession_paymentData", null),
        settings.getString("paymentSession_reference", null),
        settings.getString("paymentSession_metadata", null),
        settings.getLong("paymentSession_timestamp", 0L),
    )

    fun pendingPaymentSession(): app.session.PaymentSession = getSession()

    fun saveSession(session: app.session.PaymentSession) {
        settings.edit()
            .putString("paymentSession_provider", session.provider)
            .putString("paymentSession_paymentType", session.paymentType)
            .putString("paymentSession_paymentData", session.paymentData)
            .putString("paymentSession_reference", session.reference)
            .putString("paymentSession_metadata", session.metadata)
            .putLong("paymentSession_timestamp", if (session.timestamp != 0L) session.timestamp else System.currentTimeMillis())
            .apply()
    }

    fun clearSession() {
        settings.edit().putLong("paymentSession_timestamp", 0L).remove("paymentSession_reference").apply()
    }
}
