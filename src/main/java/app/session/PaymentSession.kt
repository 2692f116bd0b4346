package app.session

/**
 * A payment that left the app (redirect, 3-D Secure, wallet) and may be resumed when the app comes
 * back: the provider and method, the provider's payment data, the payment id (reference), the item
 * (metadata) and when it was stored (timestamp 0 = nothing stored). Kept by AppSettings.
 */
data class PaymentSession(
    @JvmField val provider: String? = null,
    @JvmField val paymentType: String? = null,
    @JvmField val paymentData: String? = null,
    @JvmField val reference: String? = null,
    @JvmField val metadata: String? = null,
    @JvmField val timestamp: Long = 0L,
) {
    /** The payment id is the session's reference. */
    @JvmField val paymentId: String? = reference
}
