/*
 * Wraps the user endpoints of the API service and keeps the locally stored user session and
 * settings in step with the server. Most calls go through withUnauthorizedRetry, which first waits
 * on the shared session refresher and repeats the request once after a successful token refresh on
 * HTTP 401. User ids are read from the user session at call time, inside the retried block.
 * Consent events and tracking updates swallow every failure. Impact falls back to the last cached
 * value when the request fails.
 */
package app.contactus

import tracker.AnalyticsTracker
import app.device.ConnectivityChecker
import app.api.TgtgApi as ApiService
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import network.hasStatusCode as isHttpError
import okhttp3.ResponseBody as c0
import session.SessionRefresher.Companion.instance as RetryBackoff
import retrofit2.Response as x_2
import app.services.user.UserService
import session.AppConfig
import session.LocationManager
import session.UserSession
import settings.AppSettings
import tracking.TrackingSettings

/**
 * Handles the user-related API calls and keeps the locally stored user data in sync.
 * Uses [ApiService] for network requests.
 */
class UserRepository(
    val apiService: ApiService,
    private val locationManager: LocationManager,
    connectivityChecker: ConnectivityChecker,
    private val accountStore: UserSession,
    val dataStore: AppConfig
) {
    /**
     * Because the id is read inside the block, a retry after a token refresh reads it again
     * instead of reusing the first value.
     */
    suspend fun deleteUserAsync(request: DeleteUserRequest): c0 = withUnauthorizedRetry {
        val userId = UserSession.instance.userData().userId
        apiService.deleteUser(userId, request)
    }

    suspend fun exportUserData(request: ExportUserRequest): c0 = withUnauthorizedRetry {
        val userId = UserSession.instance.userData().userId
        apiService.exportUserData(userId, request)
    }

    suspend fun getDranoNia(): DranoNiaResponse = withUnauthorizedRetry {
        val userId = UserSession.instance.userData().userId
        apiService.getDranoNia(userId)
    }


    suspend fun getEmailStatus(): EmailStatusResponse = withUnauthorizedRetry {
        apiService.getEmailStatus()
    }

    /**
     * The call bypasses withUnauthorizedRetry, so there is no session wait and no 401 retry, and
     * runCatching discards both the result and any failure. It differs from consentTrackingScreen
     * only in the event name it sends.
     */
    suspend fun acceptTracking(userId: String?, version: String?, marketing: Boolean?, trackingAllowed: Boolean?) {
        runCatching {
            apiService.sendAnonymousConsentEvents(
                ConsentScreenEventRequest(
                    userId,
                    "AFTER_COOKIE_CONSENT",
                    version,
                    marketing,
                    trackingAllowed
                )
            )
        }
    }

    suspend fun consentTrackingScreen(userId: String?, version: String?, marketing: Boolean?, trackingAllowed: Boolean?) {
        runCatching {
            apiService.sendAnonymousConsentEvents(
                ConsentScreenEventRequest(
                    userId,
                    "BEFORE_COOKIE_CONSENT",
                    version,
                    marketing,
                    trackingAllowed
                )
            )
        }
    }

    /**
     * A successful response is cached in AppSettings before it is returned. Any exception,
     * including a second 401 after a refresh, is printed and answered with the cached value
     * instead.
     */
    suspend fun getImpact(): Impact {
        return try {
            withUnauthorizedRetry {
                val userId = UserSession.instance.userData().userId
                val response = apiService.getImpact(userId)
                AppSettings.instance.setImpact(response)
                response
            }
        } catch (e: Exception) {
            val savedImpact = AppSettings.instance.getImpact()
            e.printStackTrace()
            savedImpact
        }
    }

    suspend fun getTelvaRexList(): TelvaRexResponse = withUnauthorizedRetry {
        val userId = UserSession.instance.userData().userId
        apiService.getTelvaRex(userId)
    }

    /**
     * Settings are fetched first so that the unverified flag in the account store reflects the
     * server. A failure in that fetch propagates to the caller.
     */
    suspend fun isEmailVerified(): Boolean {
        updateUserSettings()
        return !accountStore.isEmailUnverified()
    }

    /** Whether the discover screen should show the verify-your-email banner: the email is still unverified. */
    suspend fun verifyBanner(): Boolean = !isEmailVerified()

    suspend fun postEmailChange(newEmail: String): c0 = withUnauthorizedRetry {
        apiService.requestEmailChange(EmailChangeRequest(new_email = newEmail))
    }

    suspend fun resendWelcomeEmail() {
        withUnauthorizedRetry {
            // If the stored user id is null, the !! throws a NullPointerException. That is not a
            // 401, so withUnauthorizedRetry rethrows it.
            val currentUserId = accountStore.userData().userId
            apiService.resendWelcomeEmail(ResendWelcomeEmailRequest(userId = currentUserId!!))
        }
    }

    fun shouldShowCareersCard(): Boolean {
        val dismissKey = UserSession.instance.userKey() + "_careersCardDismissed"
        val isDismissed = AppSettings.usersettings.getBoolean(dismissKey, false)
        if (isDismissed) return false
        // The remote value is a comma list matched after trimming and ignoring case. For example,
        // "DK, FR" splits into "DK" and " FR", and a countryIso of "fr" then matches " FR" and
        // shows the card.
        val careersCountries = AnalyticsTracker.remoteConfig.getString("Show_Careers_Card").split(",")
        return careersCountries.any { it.trim().equals(accountStore.userData().countryIso, ignoreCase = true) }
    }

    fun shouldShowHowDoesItWorkCard(): Boolean {
        val userId = UserSession.instance.userData().userId
        val dismissKey = userId + "howDoesItworkCardDismissed"
        return !AppSettings.usersettings.getBoolean(dismissKey, false)
    }

    suspend fun updateTrackingSettings(tracking: TrackingSettings?) {
        // The local user data is changed and saved before the request is sent. Because runCatching
        // swallows a failed update, the local values stay changed even when the server never
        // receives them.
        if (!accountStore.userData().isValid || tracking == null) return
        val userData = accountStore.userData()
        userData.allowBasicDataCollection = tracking.allowBasicDataCollection
        userData.allowMarketingDataCollection = tracking.allowMarketingDataCollection
        accountStore.setUserData(userData)
        runCatching {
            withUnauthorizedRetry {
                apiService.updateUser(userData)
            }
        }
    }

    suspend fun updateUserData(userData: UserData): UserData = withUnauthorizedRetry {
        apiService.updateUser(userData)
    }

    /**
     * Settings are stored only after a successful fetch. A thrown error leaves the previously
     * stored settings untouched.
     */
    suspend fun updateUserSettings(): UserSettings {
        val userSettings = withUnauthorizedRetry {
            apiService.getUserSettings()
        }
        accountStore.setUserSettings(userSettings)
        return userSettings
    }

    suspend fun verifyEmail(token: String): x_2<c0> = withUnauthorizedRetry {
        apiService.confirmEmail(token)
    }

    /**
     * Waits on [RetryBackoff] before running [block]. On an HTTP 401 the call is run once more
     * if [RetryBackoff] allows it; any other failure is rethrown.
     */
    private suspend inline fun <T> withUnauthorizedRetry(block: () -> T): T {
        // Every wrapped request first suspends here, so calls issued while a session refresh is in
        // progress wait for it to finish.
        RetryBackoff.awaitSession()
        return try {
            block()
        } catch (e: Exception) {
            // For example, a 401 followed by a refreshToken that returns true runs the block a
            // second time. That second call is outside the try, so a repeated 401 or any other
            // error propagates.
            if (!e.isHttpError(401)) throw e
            if (!RetryBackoff.refreshToken()) throw e
            block()
        }
    }
}
