/*
 * Holds the app's account and startup logic: it signs the user out of social logins, applies a
 * login response to the shared UserSession, AppConfig and Analytics singletons, and pulls user
 * settings, user data, item preferences and impact from the API. Each network method waits for the
 * session, lazily creates the shared ApiClientProvider, and on a 401 refreshes the token and
 * retries once. Most failures are logged or dropped rather than thrown, so callers read results
 * from UserSession or AppSettings2 afterwards. refreshStartupData chains these calls in a fixed
 * order once a valid user is present.
 */
package app.services.user

import analytics.Analytics
import analytics.ConsentTracker
import android.content.Context
import android.util.Log
import app.api.ApiClientProvider
import auth.GoogleSignInCache
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.user.response.Impact
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import session.AppConfig
import session.UserSession
import com.facebook.login.LoginManager as BottomDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import login.LoginProvider
import kotlinx.coroutines.CancellationException
import network.hasStatusCode
import session.SessionRefresher
import settings.AppSettings2

@Suppress("TooManyFunctions")
class UserService : CoroutineScope {

    interface Listener {
        fun onProviderLogin(provider: LoginProvider, idToken: String)
        fun onProviderError(provider: LoginProvider, message: String)
        fun onCredentialsLogin(email: String, password: String)
        fun onLogout()

        fun onError()
        fun onSize(it: Int?)
        fun onCount(it: Int?)
        fun onIndex(it: Int?)
        fun onStatusCode(it: Int?)
        fun onNotify(title: String, body: String)
        fun onMessage(message: String)
        fun onNavigate(target: String, tag: String)
    }

    /**
     * Parent of every coroutine started through launch in this class.
     */
    private var job: Job = Job()

    /**
     * Combining the job with Dispatchers.Main means coroutines launched here start on the main
     * thread; the suspend calls inside them decide where the network work runs.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * BottomDialog's logOut runs first and unconditionally; the Google client is signed out only
     * when GoogleSignInCache holds an account.
     */
    fun signOutOfGoogle(context: Context) {
        BottomDialog.getInstance().logOut()

        val account = GoogleSignInCache.get(context).account

        if (account != null) {
            GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
        }
    }

    /**
     * Loads user settings into UserSession; on failure the session keeps its previous settings and
     * nothing reaches the caller except cancellation.
     */
    suspend fun getUserSettings() {
        runCatching {
            SessionRefresher.instance.awaitSession()
            // The provider is created on first use, and the same check repeats before each retry
            // in case the refresh replaced or cleared it.
            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api

            val settings: UserSettings = try {
                api.getUserSettings()
            } catch (e: Exception) {
                // On 401 the session token is refreshed and the request retried once
                when (e.hasStatusCode(401)) {
                    true -> {
                        // Only one retry: if refreshToken returns false the original 401 is
                        // rethrown, and if the retried call fails too, that error goes straight to
                        // onFailure.
                        if (SessionRefresher.instance.refreshToken()) {
                            if (ApiClientProvider.instance == null) {
                                ApiClientProvider.instance = ApiClientProvider(true)
                            }
                            ApiClientProvider.instance!!.api.getUserSettings()
                        } else {
                            throw e
                        }
                    }
                    false -> throw e
                }
            }

            Log.d(
                "UserService",
                "Getting usersettings: ${settings.hasAnyVouchers}"
            )

            UserSession.instance.setUserSettings(settings)
        }.onFailure {
            // Cancellation is rethrown so the surrounding coroutine can stop; any other error is
            // only printed.
            if (it is CancellationException) throw it
            it.printStackTrace()
        }
    }


    /**
     * Applies a login response to the session, then throws UserException with the servers-busy
     * message if user, user settings or app settings are missing. Steps that ran before a throw
     * stay applied.
     */
    @Suppress("ThrowsCount")
    fun handleUserResult(response: LoginResponse?) {
        val session = UserSession.instance
        Log.d("UserService", "handleUserResult ${session.userData()}")
        response?.let {
            // Tokens are saved first so the requests launched below can authenticate with them.
            session.saveTokens(
                it.accessToken,
                it.refreshToken,
                it.accessTokenTtlSeconds
            )

            it.userCount?.toInt()
        }

        val userData = response!!.startupData.user
            ?: throw UserException(R.string.generic_error_servers_are_busy)

        // The consent flags on the server's user object are overwritten with the locally stored
        // consent choices before the user is stored or sent back.
        userData.allowBasicDataCollection = AppSettings2.instance.consent.allowBasic
        userData.allowMarketingDataCollection = AppSettings2.instance.consent.allowMarketing

        session.setUserData(userData)

        // Runs in the background and does not delay the return. A later UserException does not
        // cancel it, so user data may still be pushed and preferences and impact fetched after a
        // failed login.
        launch {
            updateUserData(userData)
            getUserItemPreferences()
            getImpact()
        }

        val userSettings =
            response.startupData.userSettings
                ?: throw UserException(R.string.generic_error_servers_are_busy)

        session.setUserSettings(userSettings)

        Analytics.instance.setUserProperties(userData, userSettings)

        val appSettings =
            response.startupData.appSettings
                ?: throw UserException(R.string.generic_error_servers_are_busy)

        AppConfig.instance.update(appSettings)
    }

    /**
     * Returns true when the response was applied; errors are turned into UserException with a
     * message resource for display.
     */
    fun handleLoginResponse(
        userDataResponse: LoginResponse
    ): Boolean {
        return try {
            handleUserResult(userDataResponse)

            Analytics.instance.trackLogin(UserSession.instance.userData())
            ConsentTracker.instance.reset()

            true
        } catch (e: UserException) {
            // A UserException whose statusCode is 401 returns false instead of throwing.
            // UserException starts with statusCode -1, and every other value is rethrown
            // unchanged.
            if (e.statusCode == 401) {
                return false
            }
            throw e
        } catch (e: Throwable) {
            // Other errors are mapped by HTTP status: 500 or 400 give the servers-busy message,
            // while anything else, such as 404 or an error with no status, gives the connection
            // message.
            if (
                !e.hasStatusCode(500)
                && !e.hasStatusCode(400)
            ) {
                throw UserException(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            }

            throw UserException(R.string.generic_error_servers_are_busy)
        }
    }

    /**
     * Fetches app settings without waiting for a session, so it also works when logged out; any
     * failure is dropped and AppConfig keeps its current values.
     */
    suspend fun refreshAppSettings() {
        runCatching {
            val appSettingsRemote = AppConfig.instance

            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api

            val response = api.fetchAppSettings()

            appSettingsRemote.update(response)
        }
    }

    /**
     * Fetches the user and stores it in the session. When allowPushNotifications is non-null and
     * differs from the stored flag, the new value is also sent to analytics and the server.
     */
    suspend fun refreshUserData(allowPushNotifications: Boolean?) {
        runCatching {
            SessionRefresher.instance.awaitSession()

            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api

            val user = try {
                api.fetchUser()
            } catch (e: Exception) {
                when (e.hasStatusCode(401)) {
                    true -> {
                        if (SessionRefresher.instance.refreshToken()) {
                            if (ApiClientProvider.instance == null) {
                                ApiClientProvider.instance = ApiClientProvider(true)
                            }
                            ApiClientProvider.instance!!.api.fetchUser()
                        } else {
                            // This return leaves refreshUserData entirely, because runCatching is
                            // inline; the session's user data is then left untouched.
                            return
                        }
                    }

                    false -> return
                }
            }

            user.allowBasicDataCollection = AppSettings2.instance.consent.allowBasic
            user.allowMarketingDataCollection = AppSettings2.instance.consent.allowMarketing

            // Example: the server says true and the caller passes false, so the flag is set to
            // false and pushed; passing null or true leaves the server copy alone.
            if (allowPushNotifications != null &&
                allowPushNotifications != user.wantsPushNotifications()) {

                user.setWantsPushNotifications(allowPushNotifications)

                Analytics.instance.setPushEnabled(allowPushNotifications)

                updateUserData(user)
            }

            UserSession.instance.setUserData(user)
        }
    }

    /**
     * Steps run one after another in this order; user properties are sent to analytics from
     * whatever the session holds afterwards, which may be stale if a step failed.
     */
    suspend fun refreshStartupData(allowPushNotifications: Boolean) {
        Log.d("Notification","refreshStartupData")
        refreshAppSettings()

        // Without a valid user only app settings are refreshed, since the remaining calls need a
        // signed-in session.
        if (UserSession.instance.userData().isValid.not()) {
            return
        }

        getUserSettings()

        refreshUserData(allowPushNotifications)

        getUserItemPreferences()

        getImpact()

        val session = UserSession.instance
        val userData = session.userData()
        val userSettings = session.userSettings()

        Analytics.instance.setUserProperties(userData, userSettings)
    }

    /**
     * Sends the user to the server; errors other than a 401 that is retried successfully end the
     * method silently, with no result returned.
     */
    suspend fun updateUserData(userData: UserData) {
        runCatching {
            SessionRefresher.instance.awaitSession()

            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api

            try {
                api.updateUser(userData)
            } catch (e: Exception) {
                when (e.hasStatusCode(401)) {
                    true -> {
                        if (SessionRefresher.instance.refreshToken()) {
                            if (ApiClientProvider.instance == null) {
                                ApiClientProvider.instance = ApiClientProvider(true)
                            }
                            ApiClientProvider.instance!!.api.updateUser(userData)
                        } else {
                            return
                        }
                    }

                    false -> return
                }
            }
        }
    }

    suspend fun getUserItemPreferences() {
        runCatching {
            val userId = UserSession.instance.userData().userId

            // A null or empty id skips the request; the id is read from the session again for the
            // call and the retry.
            if (userId.isNullOrEmpty()) {
                return
            }

            SessionRefresher.instance.awaitSession()

            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api

            val userItemPreferences: UserItemPreferences = try {
                api.getItemPreferences(UserSession.instance.userData().userId)
            } catch (e: Exception) {
                when (e.hasStatusCode(401)) {
                    true -> {
                        if (SessionRefresher.instance.refreshToken()) {
                            if (ApiClientProvider.instance == null) {
                                ApiClientProvider.instance = ApiClientProvider(true)
                            }
                            ApiClientProvider.instance!!.api.getItemPreferences(
                                UserSession.instance.userData().userId
                            )
                        } else {
                            throw e
                        }
                    }

                    false -> throw e
                }
            }

            // The flag key is the user id followed by the suffix, e.g. user "42" gives
            // "42recommendationPreferencesSaved". It is set only when preferences are enabled and
            // is never cleared here.
            if (userItemPreferences.enabled) {
                AppSettings2.usersettings.edit()
                    .putBoolean(
                        UserSession.instance.userData().userId +
                            "recommendationPreferencesSaved",
                        true
                    )
                    .apply()
            }

            UserSession.instance.setItemPreferences(userItemPreferences)
        }
            .onFailure { it.printStackTrace() }
    }

    /**
     * Stores the user's impact in AppSettings2. Unlike getUserItemPreferences, it does not check
     * for an empty user id, and any Exception is only printed.
     */
    suspend fun getImpact() {
        try {
            SessionRefresher.instance.awaitSession()

            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val api = ApiClientProvider.instance!!.api

            val userId = UserSession.instance.userData().userId

            val impact: Impact = try {
                api.getImpact(userId)
            } catch (e: Exception) {
                when (e.hasStatusCode(401)) {
                    true -> {
                        if (SessionRefresher.instance.refreshToken()) {
                            if (ApiClientProvider.instance == null) {
                                ApiClientProvider.instance = ApiClientProvider(true)
                            }
                            ApiClientProvider.instance!!.api.getImpact(
                                UserSession.instance.userData().userId
                            )
                        } else {
                            throw e
                        }
                    }

                    false -> throw e
                }
            }

            AppSettings2.instance.storeImpact(impact)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Carries a string resource id for the message to show. As an inner class, each instance holds
     * a reference to the UserService that created it.
     */
    inner class UserException(val messageResId: Int?) : Throwable() {
        var statusCode = -1
    }

    companion object {
        /**
         * One shared service, created together with the class, so its job and scope are shared by
         * every caller.
         */
        val instance = UserService()
    }
}
