package com.app.tgtg.start

import app.api.ApiClientProvider
import app.services.user.UserService
import backend.Backend
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import kotlinx.coroutines.runBlocking
import session.UserSession
import settings.AppSettings
import java.io.File

/**
 * For tests that start the app signed in: a backend stand-in on a free port, a user signed in by
 * email against it and a saved location in Vesterbro, Copenhagen. [stop] undoes it.
 */
class SignedInApp(dataFile: File = File("stubs/backend/data.json")) {
    val backend: Backend = Backend(0, dataFile).start()

    init {
        ApiClientProvider.server = Server("Test", backend.url)
        ApiClientProvider.instance = ApiClientProvider(true)
        val api = ApiClientProvider.instance!!.api
        val email = "ida@example.dk"
        runBlocking {
            api.signUpByEmail(SignUpByEmailRequest("DK", "ANDROID", email, "Ida", false, true, false))
            val poll = AuthByRequestPollingIdRequest(email, api.authByEmail(EmailAuthenticateRequest(email = email)).pollingId)
            api.authByRequestPin(AuthByRequestPinRequest(email, backend.pinFor(email)))
            UserService.instance.handleLoginResponse(api.authByRequestPollingId(poll).body()!!)
        }
        AppSettings.saveLocation(55.6704, 12.5520)
    }

    /** The app, started from its launcher activity (it opens on Discover). */
    fun start(): AppDriver = AppDriver().start()

    fun stop() {
        backend.stop()
        UserSession.instance.logout()
        ApiClientProvider.server = Server()
        ApiClientProvider.instance = null
    }
}
