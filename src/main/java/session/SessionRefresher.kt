package session

import app.api.ApiClientProvider
import com.app.tgtg.model.remote.RefreshToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Renews the access token with the saved refresh token; one refresh runs at a time. */
class SessionRefresher {
    private val lock = Mutex()

    /** Waits for a refresh in progress, so the next request carries the newest token. */
    suspend fun awaitSession() {
        lock.withLock { }
    }

    /** POSTs api/auth/v3/token/refresh and saves the new tokens; false when there is no refresh token or the call fails. */
    suspend fun refreshToken(): Boolean = lock.withLock {
        val token = UserSession.instance.refreshToken() ?: return@withLock false
        runCatching {
            if (ApiClientProvider.instance == null) {
                ApiClientProvider.instance = ApiClientProvider(true)
            }
            val response = ApiClientProvider.instance!!.api.refreshAuthToken(RefreshToken().setToken(token))
            val result = response.body()
            if (!response.isSuccessful || result?.accessToken == null) return@runCatching false
            UserSession.instance.saveTokens(result.accessToken, result.refreshToken ?: token, result.accessTokenTtlSeconds)
            true
        }.getOrElse { if (it is CancellationException) throw it; false }
    }

    /** [awaitSession] and [refreshToken] under the names the repositories call them by. */
    suspend fun ensureSession() = awaitSession()

    suspend fun refreshSession(): Boolean = refreshToken()

    companion object {
        @JvmField
        val instance = SessionRefresher()
    }
}
