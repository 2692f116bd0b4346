package payment

import callbacks.BaseActivity

/** Base of the payment screens: the usual window insets (toolbar below the status bar). */
abstract class PaymentBaseActivity : BaseActivity() {
    fun setupBaseActivity() = applyWindowInsets()
}
