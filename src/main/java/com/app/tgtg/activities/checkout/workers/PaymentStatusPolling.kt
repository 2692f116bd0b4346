package com.app.tgtg.activities.checkout.workers

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.UserDao
import app.payment.PaymentRepository
import app.polling.PollingConfig
import kotlinx.coroutines.runBlocking

/**
 * Background job that asks for a payment's status (input [KEY_PAYMENT_ID]) every
 * config.intervalMillis until it is no longer pending, and hands the final state back as output
 * [KEY_STATE]. It fails after config.maxAttempts pending answers; a failed request is asked again
 * on the next round. ApplicationComponent's worker factory builds it and then sets
 * [paymentRepository] and [userDao].
 */
class PaymentStatusPolling(
    context: Context,
    params: WorkerParameters,
    private val config: PollingConfig
) : Worker(context, params) {

    lateinit var paymentRepository: PaymentRepository

    lateinit var userDao: UserDao

    override fun doWork(): Result {
        val paymentId = inputData.getString(KEY_PAYMENT_ID) ?: return Result.failure()
        repeat(config.maxAttempts) { attempt ->
            if (isStopped) return Result.failure()
            val response = try {
                runBlocking { paymentRepository.getPaymentStatus(paymentId) }
            } catch (e: Exception) {
                null
            }
            if (response != null && !response.isPending) {
                return Result.success(Data.Builder().putString(KEY_STATE, response.state).build())
            }
            if (attempt < config.maxAttempts - 1) Thread.sleep(config.intervalMillis)
        }
        return Result.failure()
    }

    companion object {
        const val KEY_PAYMENT_ID = "paymentId"
        const val KEY_STATE = "state"
    }
}
