package com.app.tgtg.services.user

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.api.ApiClientProvider
import app.services.user.UserService
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import retrofit2.HttpException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Email sign-in by polling: while the user opens the link sent by email, the app asks the server
 * every [INTERVAL_MS] whether the request was approved. The outcome goes to [pollingState]
 * (LOGGED_IN once the session is stored, FAILED when the server refuses or time runs out).
 * [email] and [pollingId] name the request authByEmail started (the pin screen sets them from its
 * extras); without them there is nothing to poll and [start] leaves the state as it is. The pin
 * from the same email can confirm the login at once ([confirmPin]).
 */
object AuthPolling {
    enum class State { IDLE, LOGGED_IN, FAILED, POLLING }

    const val INTERVAL_MS = 5_000L
    const val TIMEOUT_MS = 10 * 60_000L

    @JvmField
    val pollingState = MutableLiveData(State.IDLE)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null

    @JvmStatic
    var email: String? = null

    @JvmStatic
    var pollingId: String? = null

    @JvmStatic
    fun start(@Suppress("UNUSED_PARAMETER") activity: Activity) {
        val email = email ?: return
        val pollingId = pollingId ?: return
        job?.cancel()
        pollingState.value = State.POLLING
        job = scope.launch {
            val deadline = System.currentTimeMillis() + TIMEOUT_MS
            while (System.currentTimeMillis() < deadline) {
                delay(INTERVAL_MS)
                val response = try {
                    api().authByRequestPollingId(AuthByRequestPollingIdRequest(email, pollingId))
                } catch (e: IOException) {
                    continue // offline for a moment: ask again next round
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    pollingState.value = State.FAILED
                    return@launch
                }
                val body = response.body()
                when {
                    response.code() == 202 -> Unit // not approved yet
                    response.isSuccessful && body != null -> {
                        val loggedIn = try {
                            UserService.instance.handleLoginResponse(body)
                        } catch (e: Exception) {
                            false
                        }
                        pollingState.value = if (loggedIn) State.LOGGED_IN else State.FAILED
                        return@launch
                    }
                    else -> {
                        pollingState.value = State.FAILED
                        return@launch
                    }
                }
            }
            pollingState.value = State.FAILED
        }
    }

    /**
     * Logs in with the [pin] from the email (authByRequestPin): on success the session is stored
     * and the state turns LOGGED_IN (polling stops); a refused pin calls [onRefused] with the
     * message to show, and polling goes on.
     */
    @JvmStatic
    fun confirmPin(pin: String, onRefused: (Int) -> Unit) {
        scope.launch {
            val message = try {
                val response = api().authByRequestPin(AuthByRequestPinRequest(email, pin))
                if (UserService.instance.handleLoginResponse(response)) {
                    job?.cancel()
                    job = null
                    pollingState.value = State.LOGGED_IN
                    return@launch
                }
                R.string.login_pin_error
            } catch (e: HttpException) {
                if (e.code() in 400..499) R.string.login_pin_error else R.string.generic_error_servers_are_busy
            } catch (e: IOException) {
                R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
            } catch (e: UserService.UserException) {
                e.messageResId ?: R.string.generic_error_servers_are_busy
            }
            onRefused(message)
        }
    }

    /** Stops the polling (the screen leaving the email sign-in calls it). */
    @JvmStatic
    fun stop(@Suppress("UNUSED_PARAMETER") activity: Activity) {
        job?.cancel()
        job = null
        email = null
        pollingId = null
        pollingState.value = State.IDLE
    }

    private fun api() =
        (ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }).api
}
