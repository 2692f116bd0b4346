/*
 * Creates an order through the api client, pays it with an ADYEN method through PaymentRepository
 * so the payment is left pending, and marks it paid on the test backend. It then builds
 * PaymentStatusPolling through the application's WorkManager worker factory and calls doWork
 * directly on the test thread instead of scheduling it. The WorkerParameters are put together by
 * hand around a single-thread executor, with progress and foreground updaters that return futures
 * never completed. The job must succeed and report CAPTURED in its output data.
 */
package com.app.tgtg.activities.checkout.workers

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.api.ApiClientProvider
import app.payment.PaymentRepository
import app.data.CartDao
import app.data.UserDao
import com.app.tgtg.MainApplication
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.start.SignedInStart
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID
import java.util.concurrent.Executors

/** The background job that asks for a payment's status, built by the app's worker factory. */
@RunWith(RobolectricTestRunner::class)
class PaymentStatusPollingTest {
    private val signedIn = SignedInStart()

    @After
    fun stop() = signedIn.stop()

    @Test
    fun pollsUntilTheBillingServiceSettlesThePayment() {
        val api = ApiClientProvider.instance!!.api
        val orderId = runBlocking { api.createOrder("i11", CreateOrderRequest(1)) }.order!!.orderId
        val paying = runBlocking {
            // The object expressions compile only if every member of CartDao and UserDao has a
            // default, so the repository gets do-nothing DAOs.
            PaymentRepository(object : CartDao {}, object : UserDao {})
                .payForOrder(orderId, AuthorizationPayload(), PaymentMethods(paymentProvider = "ADYEN"), "{}")
        }
        assertTrue(paying.isPending)
        // The payment is settled on the backend before the worker runs, so polling can finish with
        // a captured state.
        signedIn.backend.markPaid(orderId)

        val executor = Executors.newSingleThreadExecutor()
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The payment id is the worker's only input; run attempt is 0 and no tags are set.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.Builder().putString(PaymentStatusPolling.KEY_PAYMENT_ID, paying.paymentId).build(),
            emptyList(), WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor),
            app.workManagerConfiguration.workerFactory,
            ProgressUpdater { _, _, _ -> SettableFuture.create<Void>() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>() }
        )
        // createWorkerWithDefaultFallback asks the app's own factory first and falls back to
        // WorkManager's default creation only if it returns no worker.
        val worker = app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, PaymentStatusPolling::class.java.name, params) as PaymentStatusPolling
        val result = worker.doWork()
        assertTrue(result is ListenableWorker.Result.Success)
        assertEquals("CAPTURED", result.outputData.getString(PaymentStatusPolling.KEY_STATE))
    }
}
