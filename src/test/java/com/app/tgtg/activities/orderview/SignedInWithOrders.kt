package com.app.tgtg.activities.orderview

import app.api.ApiClientProvider
import app.services.user.UserService
import backend.Backend
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import kotlinx.coroutines.runBlocking
import session.UserSession
import settings.AppSettings

/** A user signed up and logged in by email against a backend stand-in on a free port, with a saved location; orders are bought through the API. */
class SignedInWithOrders(email: String = "orders@example.dk") {
    val backend: Backend = Backend(0).start()
    val api get() = ApiClientProvider.instance!!.api

    init {
        ApiClientProvider.server = Server("Test", backend.url)
        ApiClientProvider.instance = ApiClientProvider(true)
        UserSession.instance.logout()
        runBlocking {
            api.signUpByEmail(SignUpByEmailRequest("DK", "ANDROID", email, "Test User", false, true, false))
            val poll = AuthByRequestPollingIdRequest(email, api.authByEmail(EmailAuthenticateRequest(email = email)).pollingId)
            api.authByRequestPin(AuthByRequestPinRequest(email, backend.pinFor(email)))
            UserService.instance.handleLoginResponse(api.authByRequestPollingId(poll).body()!!)
        }
        AppSettings.saveLocation(55.6704, 12.5520)
    }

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
        backend.stop()
        UserSession.instance.logout()
        ApiClientProvider.server = Server()
        ApiClientProvider.instance = null
    }
}
