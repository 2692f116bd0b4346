package com.app.tgtg.start

import app.api.ApiClientProvider
import backend.Backend
import backend.User
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.UserData
import session.UserSession
import settings.AppSettings

/**
 * For tests that start the app signed in: the backend stand-in on a free port, a user of it with
 * [favorites] and a live session saved as the app saves a login, and (when [located]) Vesterbro as
 * the chosen location. [stop] ends it.
 */
class SignedInStart(favorites: List<String> = emptyList(), located: Boolean = true) {
    val backend: Backend = Backend(0).start()
    val user: User

    init {
        ApiClientProvider.server = Server("Test", backend.url)
        ApiClientProvider.instance = ApiClientProvider(true)
        user = backend.state.createUser("ann@example.dk", "Ann", "DK", false)
        user.favorites += favorites
        val session = backend.state.newSession(user)
        UserSession.instance.setUserData(UserData(userId = user.id, name = "Ann", email = user.email))
        UserSession.instance.saveTokens(session.access, session.refresh, 3600)
        if (located) {
            AppSettings.saveLocation(55.6704, 12.5520)
            AppSettings.setLocation(AppSettings.SELECTED_LOCATION)
        }
    }

    fun start(): AppDriver = AppDriver().start()

    fun stop() {
        runCatching { backend.stop() }
        UserSession.instance.logout()
        ApiClientProvider.server = Server()
        ApiClientProvider.instance = null
    }
}
