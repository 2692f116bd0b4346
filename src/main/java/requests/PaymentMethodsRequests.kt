package requests

import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest

/** The body of the call listing the user's saved payment methods. */
fun createPaymentMethodsRequest(): PaymentMethodsRequest = PaymentMethodsRequest()
