package app.polling

/**
 * How PaymentStatusPolling asks for a payment's status: every [intervalMillis], at most
 * [maxAttempts] times, before it gives up.
 */
class PollingConfig(val intervalMillis: Long, val maxAttempts: Int) {
    companion object {
        /** Every 2 s for up to 2 minutes. */
        @JvmField
        val instance = PollingConfig(2_000L, 60)
    }
}
