package com.app.tgtg.model.remote.payment

/**
 * One row of the checkout's payment-options list: the method it offers (itemType 0), or a
 * separator row without a method (itemType 1).
 */
class PaymentMethodWrapper(val paymentMethods: PaymentMethods?, val itemType: Int = if (paymentMethods == null) 1 else 0)
