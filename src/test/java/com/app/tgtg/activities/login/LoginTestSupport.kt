package com.app.tgtg.activities.login

import app.api.ApiClientProvider
import backend.Backend
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.start.AppDriver
import kotlinx.coroutines.runBlocking
import settings.AppSettings

/** The backend stand-in on a free port for the login tests, with an account made through its API. */
object LoginTestSupport {
    fun startBackend(firstRun: Boolean = false): Backend {
        val backend = Backend(0).start()
        ApiClientProvider.server = Server("Test", backend.url)
        ApiClientProvider.instance = null
        AppSettings.preferences().edit().putBoolean("isFirstRun", firstRun).apply()
        return backend
    }

    fun stopBackend(backend: Backend) {
        backend.stop()
        ApiClientProvider.server = Server()
        ApiClientProvider.instance = null
    }

    fun signUp(email: String) = runBlocking {
        ApiClientProvider(false).api.signUpByEmail(SignUpByEmailRequest("DK", "ANDROID", email, "Test User", false, true, false))
    }
}

/** Settles until [done] holds: the app's calls to the stand-in take real time (10 s at most). */
fun AppDriver.until(what: String, done: () -> Boolean) {
    repeat(200) {
        if (done()) return
        Thread.sleep(50)
        settle()
    }
    throw AssertionError("never: $what\n" + texts())
}
