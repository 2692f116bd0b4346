package app.callbacks2

/**
 * The payment sheet under its fullest name. First-commit callers cast the one sheet instance both
 * to PaymentFragment and to PaymentSheetFragment (Java among them, where no alias is possible), so
 * the instance is a PaymentFragment and the body lives in [PaymentSheetFragment].
 * (loadingPopup: app.ui.LoadingPopupWindow? joins here with LoadingPopupWindow, see report.)
 */
class PaymentFragment : PaymentSheetFragment() {
    companion object {
        @JvmField val COMPANION: Companion = this

        fun newInstance(provider: String?, paymentType: String?, paymentData: String?, reference: String?, metadata: String?, itemId: String?): PaymentSheetFragment =
            PaymentSheetFragment.newInstance(provider, paymentType, paymentData, reference, metadata, itemId)

        fun newInstance(isDonation: Boolean, returnUrl: String, orderCreatedAt: Long, itemId: String, brainTreeToken: String?): PaymentSheetFragment =
            PaymentSheetFragment.newInstance(isDonation, returnUrl, orderCreatedAt, itemId, brainTreeToken)
    }
}

/** The checkout sheet opens the payment sheet under this name. */
typealias EmbeddedPaymentFragment = PaymentFragment
