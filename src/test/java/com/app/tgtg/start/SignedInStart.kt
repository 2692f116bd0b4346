package com.app.tgtg.start

import app.api.ApiClientProvider
import app.services.user.UserService
import backend.Backend
import backend.User
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.user.response.LoginResponse
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import session.UserSession
import settings.AppSettings
import java.io.File

/**
 * For tests that start the app signed in: the backend stand-in (serving [dataFile]) on a free port,
 * a user of it ([email], with [favorites]) logged in as the app handles a login answer, and (when
 * [located]) Vesterbro as the chosen location. [stop] ends it.
 */
class SignedInStart(
    favorites: List<String> = emptyList(),
    located: Boolean = true,
    email: String = "me@example.com",
    dataFile: File = File("stubs/backend/data.json"),
) {
    val backend: Backend = Backend(0, dataFile).start()
    val user: User
    val api get() = ApiClientProvider.instance!!.api

    init {
        ApiClientProvider.server = Server("Test", backend.url)
        ApiClientProvider.instance = ApiClientProvider(true)
        UserSession.instance.logout()
        val st = backend.state
        user = synchronized(st) { st.createUser(email, "Me", "DK", false) }
        user.favorites += favorites
        val login = synchronized(st) { st.loginJson(user, st.newSession(user)) }
        UserService.instance.handleLoginResponse(Json { ignoreUnknownKeys = true }.decodeFromString(LoginResponse.serializer(), login.toString()))
        if (located) {
            AppSettings.saveLocation(55.6704, 12.5520)
            AppSettings.setLocation(AppSettings.SELECTED_LOCATION)
        }
    }

    /** Starts the app (signed in, on Discover) and taps [taps] in turn, as a user would. */
    fun start(vararg taps: String): AppDriver = AppDriver().start().also { d -> taps.forEach { d.tap(it) } }

    /** Buys [count] of an item whose pickup has not started (the bakery's bag, or the sushi box while the bakery's window runs), paid when [paid]. */
    fun order(count: Int = 1, paid: Boolean = true): String {
        val hour = java.time.LocalTime.now(java.time.ZoneOffset.UTC)
        val item = if (hour.hour == 16 && hour.minute < 30) "i31" else "i11"
        val id = runBlocking { api.createOrder(item, CreateOrderRequest(count)) }.order!!.orderId
        if (paid) backend.markPaid(id)
        return id
    }

    /** An order whose pickup has started (bought while the stand-in's clock stood a day back), so it can be collected now. */
    fun startedOrder(): String {
        backend.passTime(-86400)
        try { return order() } finally { backend.passTime(86400) }
    }

    fun stop() {
        runCatching { backend.stop() }
        UserSession.instance.logout()
        ApiClientProvider.server = Server()
        ApiClientProvider.instance = null
    }
}
