/*
 * Drives the real API client, UserService and the repositories over HTTP against a Backend started
 * fresh for each test, so every test begins logged out with new server state. startBackend points
 * ApiClientProvider's server and instance at that backend before api is read, and stopBackend puts
 * both back and logs out, so later test classes see the default client again. login is the shared
 * first step. It walks sign-up, the polling-based email login and the pin step, and leaves
 * UserSession holding the tokens that the rest of each test relies on.
 */
package app.api

import app.contactus.StoreRepository
import app.contactus.VoucherRepository
import app.data.CartDao
import app.data.UserDao
import app.payment.PaymentRepository
import app.services.user.UserService
import backend.Backend
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.order.AbortState
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import session.LocationManager
import session.UserSession
import app.user.session.UserSession as StoreSettings

/** The app's client, services and repositories against the backend stand-in (stubs/backend), run on a free port. */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {
    /**
     * Made in startBackend and stopped in stopBackend, so each test gets its own instance and no
     * users, orders or vouchers carry over between tests.
     */
    private lateinit var backend: Backend
    private lateinit var api: TgtgApi

    @Before
    fun startBackend() {
        // backend.url is only known once the server has started, so the Server entry below is
        // built from it after start returns.
        backend = Backend(0).start()
        ApiClientProvider.server = Server("Test", backend.url)
        // A new provider is made only after the server is set, and api is taken from that
        // provider, so every call in the test goes to this backend.
        ApiClientProvider.instance = ApiClientProvider(true)
        api = ApiClientProvider.instance!!.api
        // UserSession.instance is shared across tests, so a session left by an earlier test is
        // cleared before this one logs in.
        UserSession.instance.logout()
    }

    @After
    fun stopBackend() {
        backend.stop()
        UserSession.instance.logout()
        // Server() with no arguments restores the default entry, so nothing after this class still
        // points at the stopped backend.
        ApiClientProvider.server = Server()
        ApiClientProvider.instance = null
    }

    /**
     * Turns a call into a status: 200 when the block returns, the HttpException's code when it
     * throws; any other exception still propagates and fails the test.
     */
    private fun httpStatus(block: suspend () -> Unit): Int =
        try { runBlocking { block() }; 200 } catch (e: HttpException) { e.code() }

    /** Signs up by email, then logs in: the polling id answers once the emailed pin was given. */
    private fun login(email: String) = runBlocking {
        api.signUpByEmail(SignUpByEmailRequest("DK", "ANDROID", email, "Test User", false, true, false))
        val started = api.authByEmail(EmailAuthenticateRequest(email = email))
        assertEquals("WAIT", started.state)
        // The same polling request is sent three times below: first 202 with no token, then 200
        // with tokens after the pin, then 404 because the answer was already taken.
        val poll = AuthByRequestPollingIdRequest(email, started.pollingId)
        val waiting = api.authByRequestPollingId(poll)
        assertEquals(202, waiting.code())
        assertNull(waiting.body()?.accessToken)

        // A wrong pin is refused with 400 and does not complete the login; only the pin the
        // backend issued for this email does.
        assertEquals(400, httpStatus { api.authByRequestPin(AuthByRequestPinRequest(email, "000000")) })
        api.authByRequestPin(AuthByRequestPinRequest(email, backend.pinFor(email)))

        val answered = api.authByRequestPollingId(poll)
        assertEquals(200, answered.code())
        // handleLoginResponse stores the tokens in UserSession, which later calls in each test
        // depend on.
        assertTrue(UserService.instance.handleLoginResponse(answered.body()!!))
        assertEquals(404, api.authByRequestPollingId(poll).code())
    }

    @Test
    fun serverListEmailLoginByPollingAndTokenRefreshOn401() {
        val servers = runBlocking { api.fetchEnvironmentList() }.entries
        assertEquals(listOf(backend.url), servers.map { it.domain })

        login("ann@example.dk")
        assertEquals("ann@example.dk", UserSession.instance.userData().email)
        val first = UserSession.instance.accessToken()

        // The backend clock moves 7200 seconds, which makes it refuse the first token.
        // getUserSettings then has to refresh and retry, and both the changed token and the loaded
        // blogUrl show the retry went through.
        backend.passTime(2 * 3600)
        runBlocking { UserService.instance.getUserSettings() }

        assertNotEquals(first, UserSession.instance.accessToken())
        assertEquals("https://help.example/blog", UserSession.instance.userSettings().blogUrl)
    }

    @Test
    fun itemsNearALocationAndAnOrderCreatedCancelledAndPaid() {
        login("bo@example.dk")
        val context = RuntimeEnvironment.getApplication()
        val users = app.contactus.UserRepository(api, LocationManager(context), app.device.ConnectivityChecker(context), UserSession.instance, session.AppConfig.instance)
        val stores = StoreRepository(api, users, LocationManager(context), UserSession.instance, StoreSettings())
        // With a 5.0 radius around this point and only stocked items, these four ids come back;
        // the list comparison checks their order as well as which ones are present.
        val vesterbro = LatLngInfo(55.6704, 12.5520)
        val near = runBlocking {
            stores.listItems(ListItemRequest.Builder().setLocation(vesterbro).setRadius(5.0).setWithStockOnly(true).build())
        }.items.map { it.information.itemId }
        assertEquals(listOf("i11", "i12", "i21", "i31"), near)

        val payments = PaymentRepository(object : CartDao {}, object : UserDao {})
        // Reserving 2 leaves 3 available, and cancelling brings it back to 5, so stock is checked
        // in both directions.
        val order = runBlocking { api.createOrder("i11", CreateOrderRequest(2)) }
        assertEquals("SUCCESS", order.state)
        assertEquals(3, runBlocking { stores.getItem("i11") }.itemsAvailable)
        assertEquals(AbortState.CANCELLED, runBlocking { payments.cancelOrder(order.order!!.orderId) }.state)
        assertEquals(5, runBlocking { stores.getItem("i11") }.itemsAvailable)

        val second = runBlocking { api.createOrder("i11", CreateOrderRequest(1)) }.order!!.orderId
        // Payment status is read on both sides of backend.markPaid: pending before it, no longer
        // pending after.
        val paying = runBlocking { payments.payForOrder(second, AuthorizationPayload(), PaymentMethods(paymentProvider = "ADYEN"), "{}") }
        assertTrue(runBlocking { payments.getPaymentStatus(paying.paymentId!!) }.isPending)
        backend.markPaid(second)
        assertFalse(runBlocking { payments.getPaymentStatus(paying.paymentId!!) }.isPending)
    }

    @Test
    fun voucherAddedByCodeAndUnknownCodeRefused() {
        login("cy@example.dk")
        val vouchers = VoucherRepository(api, UserSession.instance)
        // A known code adds one voucher. An unknown code is refused with 400 and the count stays
        // at 1, so a refused code adds nothing.
        runBlocking { vouchers.registerVoucher("WELCOME10") }
        assertEquals(1, runBlocking { vouchers.getVouchers() }.size)
        assertEquals(400, httpStatus { vouchers.registerVoucher("NO-SUCH-CODE") })
        assertEquals(1, runBlocking { vouchers.getVouchers() }.size)
    }
}
