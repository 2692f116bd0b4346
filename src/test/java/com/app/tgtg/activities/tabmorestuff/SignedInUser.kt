package com.app.tgtg.activities.tabmorestuff

import app.api.ApiClientProvider
import app.services.user.UserService
import backend.Backend
import backend.User
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.Server
import com.app.tgtg.start.AppDriver
import kotlinx.serialization.json.Json
import session.UserSession
import settings.AppSettings

/** A user signed in (as a login answer would) on a backend stand-in of their own, on a free port, with a saved location. */
class SignedInUser(email: String = "me@example.com") {
    val backend: Backend = Backend(0).start()
    val user: User

    init {
        ApiClientProvider.server = Server("Test", backend.url)
        ApiClientProvider.instance = null
        val st = backend.state
        user = synchronized(st) { st.createUser(email, "Me", "DK", false) }
        val login = synchronized(st) { st.loginJson(user, st.newSession(user)) }
        UserService.instance.handleLoginResponse(Json { ignoreUnknownKeys = true }.decodeFromString(LoginResponse.serializer(), login.toString()))
        AppSettings.saveLocation(55.6704, 12.5520)
    }

    /** Starts the app (signed in, on Discover) and taps [taps] in turn, as a user would. */
    fun start(vararg taps: String): AppDriver = AppDriver().start().also { d -> taps.forEach { d.tap(it) } }

    fun stop() {
        backend.stop()
        UserSession.instance.logout()
        ApiClientProvider.server = Server()
        ApiClientProvider.instance = null
    }
}
