package com.app.tgtg.services.user

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.api.ApiClientProvider
import app.services.user.UserService
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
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
    fun start(@Suppress("UNUSED_PARAMETER") activity: Activity) {
        job?.cancel()
        pollingState.value = State.POLLING
        job = scope.launch {
            val deadline = System.currentTimeMillis() + TIMEOUT_MS
            while (System.currentTimeMillis() < deadline) {
                delay(INTERVAL_MS)
                val response = try {
                    api().authByRequestPollingId(AuthByRequestPollingIdRequest())
                } catch (e: IOException) {
                    continue // offline for a moment: ask again next round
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

    /** Stops the polling (the screen leaving the email sign-in calls it). */
    @JvmStatic
    fun stop(@Suppress("UNUSED_PARAMETER") activity: Activity) {
        job?.cancel()
        job = null
        pollingState.value = State.IDLE
    }

    private fun api() =
        (ApiClientProvider.instance ?: ApiClientProvider(true).also { ApiClientProvider.instance = it }).api
}
