package payment

import app.callbacks2.PaymentFragment
import com.braintreepayments.api.ThreeDSecureRequest
import com.braintreepayments.api.ThreeDSecureResult
import com.braintreepayments.api.ThreeDSecureResultCallback

/** Hands the outcome of the 3-D Secure check started for [request] to the payment sheet. */
class VerificationResultHandler(
    val fragment: PaymentFragment,
    val request: ThreeDSecureRequest,
) : ThreeDSecureResultCallback {
    override fun onResult(result: ThreeDSecureResult?, error: Exception?) {
        if (result != null) fragment.handleThreeDSecureResult(result)
        if (error != null) fragment.handleThreeDSecureResult(error = error)
    }
}
