package com.app.tgtg.model.remote.payment

/** One row of the checkout's payment-options list: the method it offers. */
class PaymentMethodWrapper(val paymentMethods: PaymentMethods?)
